/*
 * Maps Answer objects to rows of the ANSWER table for greenDAO's AbstractDao, which calls these
 * methods itself. createTable and dropTable manage the schema. The two bindValues overloads copy
 * an entity's ten fields into insert or update parameters, and readKey and the readEntity methods
 * build entities back from cursor rows. The key methods tie the local lid to SQLite's rowid.
 * Properties, the CREATE TABLE text, the bind indexes and the cursor offsets must all keep one
 * column order: column n is Property ordinal n, bind parameter n+1 and cursor column offset+n, so
 * editing one alone shifts every later field.
 */
package cn.galvedex.exam.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.galvedex.exam.model.database.bean.Answer;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ANSWER".
 */
public class AnswerDao extends AbstractDao<Answer, Long> {

    /**
     * The SQL strings below quote the table name literally, so changing this constant alone does
     * not rename the table.
     */
    public static final String TABLENAME = "ANSWER";

    /**
     * Properties of entity Answer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        // The key is the local lid. Id is the server id, which the exam copy and the bank copy
        // of an option share.
        public final static Property Lid = new Property(0, Long.class, "lid", true, "_id");
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name; QueryBuilder conditions use the column name, and the ordinal must equal the
         * column's position in CREATE TABLE.
         */
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property Number = new Property(2, String.class, "number", false, "NUMBER");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Attachment = new Property(4, String.class, "attachment", false, "ATTACHMENT");
        public final static Property IfCorrect = new Property(5, String.class, "ifCorrect", false, "IF_CORRECT");
        public final static Property PaperToPartId = new Property(6, Long.class, "paperToPartId", false, "PAPER_TO_PART_ID");
        public final static Property QuestionId = new Property(7, Long.class, "questionId", false, "QUESTION_ID");
        public final static Property ExamId = new Property(8, Long.class, "examId", false, "EXAM_ID");
        public final static Property BankId = new Property(9, Long.class, "bankId", false, "BANK_ID");
    }


    public AnswerDao(DaoConfig config) {
        super(config);
    }

    public AnswerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "ANSWER" (...), so
        // running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" INTEGER PRIMARY KEY makes lid an alias of SQLite's rowid, so an insert with a null
        // lid gets a rowid chosen by SQLite; every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ANSWER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: lid
                "\"ID\" INTEGER," + // 1: id
                "\"NUMBER\" TEXT," + // 2: number
                "\"CONTENT\" TEXT," + // 3: content
                "\"ATTACHMENT\" TEXT," + // 4: attachment
                "\"IF_CORRECT\" TEXT," + // 5: ifCorrect
                "\"PAPER_TO_PART_ID\" INTEGER," + // 6: paperToPartId
                "\"QUESTION_ID\" INTEGER," + // 7: questionId
                "\"EXAM_ID\" INTEGER," + // 8: examId
                "\"BANK_ID\" INTEGER);"); // 9: bankId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ANSWER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Answer entity) {
        // The statement is reused across entities, so clearing first resets every parameter to
        // NULL; the null checks below then skip binding, and a null field is stored as NULL rather
        // than keeping the previous entity's value.
        stmt.clearBindings();

        // Parameters are 1-based, one above the Property ordinal: lid (ordinal 0) goes to
        // parameter 1 and bankId (ordinal 9) to parameter 10.
        Long lid = entity.getLid();
        if (lid != null) {
            stmt.bindLong(1, lid);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(3, number);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }

        String attachment = entity.getAttachment();
        if (attachment != null) {
            stmt.bindString(5, attachment);
        }

        String ifCorrect = entity.getIfCorrect();
        if (ifCorrect != null) {
            stmt.bindString(6, ifCorrect);
        }

        Long paperToPartId = entity.getPaperToPartId();
        if (paperToPartId != null) {
            stmt.bindLong(7, paperToPartId);
        }

        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(8, questionId);
        }

        Long examId = entity.getExamId();
        if (examId != null) {
            stmt.bindLong(9, examId);
        }

        Long bankId = entity.getBankId();
        if (bankId != null) {
            stmt.bindLong(10, bankId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Answer entity) {
        // Same bindings as the DatabaseStatement overload but on the platform SQLiteStatement,
        // used when the database is the standard Android SQLite; a column change must be made in
        // both.
        stmt.clearBindings();

        Long lid = entity.getLid();
        if (lid != null) {
            stmt.bindLong(1, lid);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(3, number);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }

        String attachment = entity.getAttachment();
        if (attachment != null) {
            stmt.bindString(5, attachment);
        }

        String ifCorrect = entity.getIfCorrect();
        if (ifCorrect != null) {
            stmt.bindString(6, ifCorrect);
        }

        Long paperToPartId = entity.getPaperToPartId();
        if (paperToPartId != null) {
            stmt.bindLong(7, paperToPartId);
        }

        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(8, questionId);
        }

        Long examId = entity.getExamId();
        if (examId != null) {
            stmt.bindLong(9, examId);
        }

        Long bankId = entity.getBankId();
        if (bankId != null) {
            stmt.bindLong(10, bankId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key, which AbstractDao uses to find an already-loaded entity
        // before building a new one; offset is where this table's columns start in the cursor, 0
        // for a plain query on ANSWER.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Answer readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull so missing values become null wrappers instead of 0;
        // with offset 4, lid is read from cursor column 4 and bankId from column 13.
        Answer entity = new Answer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // lid
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // number
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // attachment
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ifCorrect
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // paperToPartId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // questionId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // examId
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // bankId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Answer entity, int offset) {
        // Refreshes an existing instance in place from the same columns as the constructor call
        // above; every field is overwritten, with null where the column is NULL.
        entity.setLid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAttachment(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIfCorrect(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPaperToPartId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setQuestionId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setExamId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setBankId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(Answer entity, long rowId) {
        // rowId is the rowid SQLite returned for the insert, and since _id aliases it, storing it
        // as lid ties the object to its row; inserting with lid null into a table whose largest
        // _id is 41 normally yields 42, which getLid() then returns.
        entity.setLid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Answer entity) {
        // Returns null for a null entity, whereas hasKey below dereferences its argument and needs
        // a non-null entity.
        if(entity != null) {
            return entity.getLid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Answer entity) {
        // A null lid marks an object not yet inserted or loaded, so save-style calls insert it; a
        // non-null lid makes them update the row with that _id.
        return entity.getLid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
