/*
 * Maps Question objects to rows of the QUESTION table for greenDAO. Properties gives each field
 * its column name and position, createTable and dropTable manage the schema, the two bindValues
 * methods write an entity into a prepared statement, and the readEntity methods rebuild one from a
 * cursor. The key is the lid field in the _id column, and after an insert updateKeyAfterInsert
 * copies the new row id back into lid. The column order in createTable, the Property ordinals, the
 * bind indexes (ordinal plus one) and the cursor offsets must stay in step: moving a column on one
 * side alone shifts every later value into the wrong field.
 */
package cn.galvedex.exam.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.galvedex.exam.model.database.bean.Question;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "QUESTION".
 */
public class QuestionDao extends AbstractDao<Question, Long> {

    /**
     * createTable and dropTable spell "QUESTION" in their own SQL rather than using this constant,
     * so changing it alone does not rename the table.
     */
    public static final String TABLENAME = "QUESTION";

    /**
     * Properties of entity Question.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        // QuestionHelper.queryBankIdQuestions reads SELECT * by position, so this order is fixed
        // (21 = ANSWER).
        public final static Property Lid = new Property(0, Long.class, "lid", true, "_id");
        /**
         * id is a plain nullable column, separate from the _id key. The schema puts no unique
         * constraint on it, so several rows may carry the same id.
         */
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property ExamId = new Property(2, Long.class, "examId", false, "EXAM_ID");
        public final static Property PaperToPartId = new Property(3, Long.class, "paperToPartId", false, "PAPER_TO_PART_ID");
        /**
         * bankId, like examId and paperToPartId, is a nullable INTEGER with no foreign key
         * constraint in the schema, so nothing here checks that it refers to an existing row.
         */
        public final static Property BankId = new Property(4, Long.class, "bankId", false, "BANK_ID");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(6, String.class, "type", false, "TYPE");
        public final static Property Difficulty = new Property(7, String.class, "difficulty", false, "DIFFICULTY");
        public final static Property Knowledge = new Property(8, String.class, "knowledge", false, "KNOWLEDGE");
        public final static Property Analysis = new Property(9, String.class, "analysis", false, "ANALYSIS");
        public final static Property Attachment = new Property(10, String.class, "attachment", false, "ATTACHMENT");
        public final static Property AnalysisAttachment = new Property(11, String.class, "analysisAttachment", false, "ANALYSIS_ATTACHMENT");
        /**
         * Score, ExamineeScore and PartScore are boxed Double, so an unset score is stored as NULL
         * rather than 0.
         */
        public final static Property Score = new Property(12, Double.class, "score", false, "SCORE");
        public final static Property ExamineeScore = new Property(13, Double.class, "examineeScore", false, "EXAMINEE_SCORE");
        public final static Property ExamineeAnswer = new Property(14, String.class, "examineeAnswer", false, "EXAMINEE_ANSWER");
        public final static Property PartName = new Property(15, String.class, "partName", false, "PART_NAME");
        public final static Property PartRemark = new Property(16, String.class, "partRemark", false, "PART_REMARK");
        /**
         * partCount is a boxed Integer kept in an INTEGER column; bindValues widens it to long
         * before binding.
         */
        public final static Property PartCount = new Property(17, Integer.class, "partCount", false, "PART_COUNT");
        public final static Property PartScore = new Property(18, Double.class, "partScore", false, "PART_SCORE");
        /**
         * Index maps to a primitive int, so its column is NOT NULL, it is always bound and it is
         * read without a null check; an index that was never set is saved as 0.
         */
        public final static Property Index = new Property(19, int.class, "index", false, "INDEX");
        /**
         * The boolean is stored as INTEGER 1 or 0, and any non-zero value reads back as true.
         */
        public final static Property IsShowFooterView = new Property(20, boolean.class, "isShowFooterView", false, "IS_SHOW_FOOTER_VIEW");
        public final static Property Answer = new Property(21, String.class, "answer", false, "ANSWER");
        public final static Property Marker = new Property(22, String.class, "marker", false, "MARKER");
    }


    /**
     * Builds the DAO from the table config alone, with no DaoSession attached.
     */
    public QuestionDao(DaoConfig config) {
        super(config);
    }

    /**
     * This form is used when a DaoSession builds its DAOs, and it ties the DAO to that session.
     */
    public QuestionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" INTEGER PRIMARY KEY makes _id the SQLite rowid alias, so an insert that leaves it
        // unbound gives the row the next rowid. INDEX is an SQL keyword, which is why every name
        // is double-quoted. The column order here is the order that bindValues and readEntity rely
        // on.
        db.execSQL("CREATE TABLE " + constraint + "\"QUESTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: lid
                "\"ID\" INTEGER," + // 1: id
                "\"EXAM_ID\" INTEGER," + // 2: examId
                "\"PAPER_TO_PART_ID\" INTEGER," + // 3: paperToPartId
                "\"BANK_ID\" INTEGER," + // 4: bankId
                "\"TITLE\" TEXT," + // 5: title
                "\"TYPE\" TEXT," + // 6: type
                "\"DIFFICULTY\" TEXT," + // 7: difficulty
                "\"KNOWLEDGE\" TEXT," + // 8: knowledge
                "\"ANALYSIS\" TEXT," + // 9: analysis
                "\"ATTACHMENT\" TEXT," + // 10: attachment
                "\"ANALYSIS_ATTACHMENT\" TEXT," + // 11: analysisAttachment
                "\"SCORE\" REAL," + // 12: score
                "\"EXAMINEE_SCORE\" REAL," + // 13: examineeScore
                "\"EXAMINEE_ANSWER\" TEXT," + // 14: examineeAnswer
                "\"PART_NAME\" TEXT," + // 15: partName
                "\"PART_REMARK\" TEXT," + // 16: partRemark
                "\"PART_COUNT\" INTEGER," + // 17: partCount
                "\"PART_SCORE\" REAL," + // 18: partScore
                "\"INDEX\" INTEGER NOT NULL ," + // 19: index
                "\"IS_SHOW_FOOTER_VIEW\" INTEGER NOT NULL ," + // 20: isShowFooterView
                "\"ANSWER\" TEXT," + // 21: answer
                "\"MARKER\" TEXT);"); // 22: marker
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUESTION\"";
        db.execSQL(sql);
    }

    /**
     * Binds this entity's fields into a statement prepared by greenDAO, where parameter n takes
     * the Property of ordinal n minus 1. The SQLiteStatement overload below repeats the same
     * steps, so the two must be changed together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Question entity) {
        // The statement is reused for many entities. Clearing it first makes every parameter
        // skipped below NULL, instead of keeping the value left by the previous entity.
        stmt.clearBindings();

        Long lid = entity.getLid();
        // A null lid leaves _id unbound (NULL), so on insert SQLite picks the rowid, which
        // updateKeyAfterInsert then copies back into lid.
        if (lid != null) {
            // Parameters count from 1, so lid (ordinal 0) goes to parameter 1 and marker (ordinal
            // 22) goes to parameter 23.
            stmt.bindLong(1, lid);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        Long examId = entity.getExamId();
        if (examId != null) {
            stmt.bindLong(3, examId);
        }

        Long paperToPartId = entity.getPaperToPartId();
        if (paperToPartId != null) {
            stmt.bindLong(4, paperToPartId);
        }

        Long bankId = entity.getBankId();
        if (bankId != null) {
            stmt.bindLong(5, bankId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }

        String difficulty = entity.getDifficulty();
        if (difficulty != null) {
            stmt.bindString(8, difficulty);
        }

        String knowledge = entity.getKnowledge();
        if (knowledge != null) {
            stmt.bindString(9, knowledge);
        }

        String analysis = entity.getAnalysis();
        if (analysis != null) {
            stmt.bindString(10, analysis);
        }

        String attachment = entity.getAttachment();
        if (attachment != null) {
            stmt.bindString(11, attachment);
        }

        String analysisAttachment = entity.getAnalysisAttachment();
        if (analysisAttachment != null) {
            stmt.bindString(12, analysisAttachment);
        }

        Double score = entity.getScore();
        if (score != null) {
            stmt.bindDouble(13, score);
        }

        Double examineeScore = entity.getExamineeScore();
        if (examineeScore != null) {
            stmt.bindDouble(14, examineeScore);
        }

        String examineeAnswer = entity.getExamineeAnswer();
        if (examineeAnswer != null) {
            stmt.bindString(15, examineeAnswer);
        }

        String partName = entity.getPartName();
        if (partName != null) {
            stmt.bindString(16, partName);
        }

        String partRemark = entity.getPartRemark();
        if (partRemark != null) {
            stmt.bindString(17, partRemark);
        }

        Integer partCount = entity.getPartCount();
        if (partCount != null) {
            // The Integer is unboxed and widened to long; for example, a partCount of 5 is bound
            // as 5L.
            stmt.bindLong(18, partCount);
        }

        Double partScore = entity.getPartScore();
        if (partScore != null) {
            stmt.bindDouble(19, partScore);
        }
        // index is a primitive and its column is NOT NULL, so it is bound every time with no null
        // check.
        stmt.bindLong(20, entity.getIndex());
        // true is stored as 1 and false as 0.
        stmt.bindLong(21, entity.getIsShowFooterView() ? 1L: 0L);

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(22, answer);
        }

        String marker = entity.getMarker();
        if (marker != null) {
            stmt.bindString(23, marker);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement version, but for a plain Android
     * SQLiteStatement; the parameter numbers and null rules are identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Question entity) {
        // As in the other overload, clearing makes a skipped null field bind as NULL rather than
        // keep an earlier entity's value.
        stmt.clearBindings();

        Long lid = entity.getLid();
        if (lid != null) {
            stmt.bindLong(1, lid);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        Long examId = entity.getExamId();
        if (examId != null) {
            stmt.bindLong(3, examId);
        }

        Long paperToPartId = entity.getPaperToPartId();
        if (paperToPartId != null) {
            stmt.bindLong(4, paperToPartId);
        }

        Long bankId = entity.getBankId();
        if (bankId != null) {
            stmt.bindLong(5, bankId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }

        String difficulty = entity.getDifficulty();
        if (difficulty != null) {
            stmt.bindString(8, difficulty);
        }

        String knowledge = entity.getKnowledge();
        if (knowledge != null) {
            stmt.bindString(9, knowledge);
        }

        String analysis = entity.getAnalysis();
        if (analysis != null) {
            stmt.bindString(10, analysis);
        }

        String attachment = entity.getAttachment();
        if (attachment != null) {
            stmt.bindString(11, attachment);
        }

        String analysisAttachment = entity.getAnalysisAttachment();
        if (analysisAttachment != null) {
            stmt.bindString(12, analysisAttachment);
        }

        Double score = entity.getScore();
        if (score != null) {
            stmt.bindDouble(13, score);
        }

        Double examineeScore = entity.getExamineeScore();
        if (examineeScore != null) {
            stmt.bindDouble(14, examineeScore);
        }

        String examineeAnswer = entity.getExamineeAnswer();
        if (examineeAnswer != null) {
            stmt.bindString(15, examineeAnswer);
        }

        String partName = entity.getPartName();
        if (partName != null) {
            stmt.bindString(16, partName);
        }

        String partRemark = entity.getPartRemark();
        if (partRemark != null) {
            stmt.bindString(17, partRemark);
        }

        Integer partCount = entity.getPartCount();
        if (partCount != null) {
            stmt.bindLong(18, partCount);
        }

        Double partScore = entity.getPartScore();
        if (partScore != null) {
            stmt.bindDouble(19, partScore);
        }
        stmt.bindLong(20, entity.getIndex());
        stmt.bindLong(21, entity.getIsShowFooterView() ? 1L: 0L);

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(22, answer);
        }

        String marker = entity.getMarker();
        if (marker != null) {
            stmt.bindString(23, marker);
        }
    }

    /**
     * Returns the _id of the row at the cursor. offset is where this entity's columns begin in the
     * row, which is 0 for a plain query on this table.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new Question from the 23 columns starting at offset, read in the same order as the
     * columns in createTable.
     */
    @Override
    public Question readEntity(Cursor cursor, int offset) {
        // Arguments follow the Question constructor's parameter order, from column offset+0 to
        // offset+22. Each nullable column is tested with isNull first so that SQL NULL becomes
        // Java null, while index and isShowFooterView are read directly because their columns are
        // NOT NULL.
        Question entity = new Question( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // lid
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // examId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // paperToPartId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // bankId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // difficulty
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // knowledge
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // analysis
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // attachment
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // analysisAttachment
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // score
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // examineeScore
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // examineeAnswer
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // partName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // partRemark
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // partCount
            cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18), // partScore
            cursor.getInt(offset + 19), // index
            cursor.getShort(offset + 20) != 0, // isShowFooterView
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // answer
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // marker
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing Question with the row at offset instead of creating a
     * new one, using the same offsets and null handling as the constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, Question entity, int offset) {
        // Setters run in column order, and a NULL column sets the field to null rather than
        // leaving its old value.
        entity.setLid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setExamId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPaperToPartId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setBankId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDifficulty(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setKnowledge(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAnalysis(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAttachment(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAnalysisAttachment(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setScore(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setExamineeScore(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setExamineeAnswer(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPartName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPartRemark(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPartCount(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setPartScore(cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18));
        // No isNull test is needed because the column is NOT NULL, so a value is always present.
        entity.setIndex(cursor.getInt(offset + 19));
        // Any non-zero stored value reads as true; bindValues only ever writes 1 or 0.
        entity.setIsShowFooterView(cursor.getShort(offset + 20) != 0);
        entity.setAnswer(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setMarker(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
    }

    /**
     * greenDAO calls this after an insert, passing the new SQLite row id. Storing it in lid gives
     * the entity a key, so a later save updates this row. For example, inserting with lid null
     * into a table whose highest _id is 7 normally yields rowId 8, and lid becomes 8.
     */
    @Override
    protected final Long updateKeyAfterInsert(Question entity, long rowId) {
        entity.setLid(rowId);
        // The returned value is the key greenDAO records for this entity.
        return rowId;
    }

    @Override
    public Long getKey(Question entity) {
        // A null entity yields a null key instead of a call on null.
        if(entity != null) {
            return entity.getLid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Question entity) {
        // True once lid is set, either by the caller or by updateKeyAfterInsert after an insert.
        return entity.getLid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that Question entities may be updated after they are loaded.
        return true;
    }

}
