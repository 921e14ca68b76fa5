/*
 * Maps PracticeRecord objects to the PRACTICE_RECORD table for greenDAO's AbstractDao: createTable
 * and dropTable manage the schema, two bindValues overloads write eight fields into statement
 * parameters, and readKey and the readEntity methods rebuild objects from cursor rows. Unlike the
 * lid-keyed tables, the primary key here is the id field, stored in _id and set from SQLite's
 * rowid after insert. wrongCount is a primitive int and the only column declared NOT NULL, so it
 * is always bound and read without a null test. Property ordinal n, bind parameter n+1 and cursor
 * column offset+n must stay aligned across all of these.
 */
package cn.galvedex.exam.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.galvedex.exam.model.database.bean.PracticeRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRACTICE_RECORD".
 */
public class PracticeRecordDao extends AbstractDao<PracticeRecord, Long> {

    /**
     * The SQL strings below hard-code the table name, so this constant and those strings must be
     * changed together.
     */
    public static final String TABLENAME = "PRACTICE_RECORD";

    /**
     * Properties of entity PracticeRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        // QuestionHelper reads these columns at cursor positions 23..30, after QUESTION's 23
        // (27 = EXAMINEE_ANSWER). Statements on this table use QuestionDao.Properties.ExamId
        // .columnName, so ExamId keeps the same name "EXAM_ID".
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BankId = new Property(1, Long.class, "bankId", false, "BANK_ID");
        public final static Property QuestionId = new Property(2, Long.class, "questionId", false, "QUESTION_ID");
        /**
         * modelId and isCorrect are nullable Integer values stored in INTEGER columns, so NULL is
         * distinct from 0 for both.
         */
        public final static Property ModelId = new Property(3, Integer.class, "modelId", false, "MODEL_ID");
        public final static Property ExamineeAnswer = new Property(4, String.class, "examineeAnswer", false, "EXAMINEE_ANSWER");
        /**
         * int.class rather than Integer.class makes wrongCount non-nullable, matching the NOT NULL
         * column below.
         */
        public final static Property WrongCount = new Property(5, int.class, "wrongCount", false, "WRONG_COUNT");
        public final static Property ExamId = new Property(6, Long.class, "examId", false, "EXAM_ID");
        public final static Property IsCorrect = new Property(7, Integer.class, "isCorrect", false, "IS_CORRECT");
    }


    public PracticeRecordDao(DaoConfig config) {
        super(config);
    }

    public PracticeRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The NOT NULL on WRONG_COUNT means a raw SQL insert that omits that column fails, while
        // every other column except _id may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PRACTICE_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BANK_ID\" INTEGER," + // 1: bankId
                "\"QUESTION_ID\" INTEGER," + // 2: questionId
                "\"MODEL_ID\" INTEGER," + // 3: modelId
                "\"EXAMINEE_ANSWER\" TEXT," + // 4: examineeAnswer
                "\"WRONG_COUNT\" INTEGER NOT NULL ," + // 5: wrongCount
                "\"EXAM_ID\" INTEGER," + // 6: examId
                "\"IS_CORRECT\" INTEGER);"); // 7: isCorrect
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRACTICE_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PracticeRecord entity) {
        // Resetting all parameters to NULL first is what writes NULL for each nullable field
        // skipped below, since this statement is reused between entities.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long bankId = entity.getBankId();
        if (bankId != null) {
            stmt.bindLong(2, bankId);
        }

        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(3, questionId);
        }

        Integer modelId = entity.getModelId();
        if (modelId != null) {
            // Integer fields go through bindLong; SQLite stores them as INTEGER and readEntity
            // narrows them back with getInt.
            stmt.bindLong(4, modelId);
        }

        String examineeAnswer = entity.getExamineeAnswer();
        if (examineeAnswer != null) {
            stmt.bindString(5, examineeAnswer);
        }
        // Bound unconditionally because getWrongCount returns a primitive; a record with no wrong
        // answers still writes 0, never NULL.
        stmt.bindLong(6, entity.getWrongCount());

        Long examId = entity.getExamId();
        if (examId != null) {
            stmt.bindLong(7, examId);
        }

        Integer isCorrect = entity.getIsCorrect();
        if (isCorrect != null) {
            stmt.bindLong(8, isCorrect);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PracticeRecord entity) {
        // Mirrors the DatabaseStatement overload for the standard Android SQLite statement; both
        // must bind the same field to the same parameter.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long bankId = entity.getBankId();
        if (bankId != null) {
            stmt.bindLong(2, bankId);
        }

        Long questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(3, questionId);
        }

        Integer modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindLong(4, modelId);
        }

        String examineeAnswer = entity.getExamineeAnswer();
        if (examineeAnswer != null) {
            stmt.bindString(5, examineeAnswer);
        }
        stmt.bindLong(6, entity.getWrongCount());

        Long examId = entity.getExamId();
        if (examId != null) {
            stmt.bindLong(7, examId);
        }

        Integer isCorrect = entity.getIsCorrect();
        if (isCorrect != null) {
            stmt.bindLong(8, isCorrect);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id column at offset so AbstractDao can find an already-loaded record before
        // building another.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PracticeRecord readEntity(Cursor cursor, int offset) {
        // Every column but wrongCount is null-checked; with offset 5, id is read from column 5,
        // wrongCount from column 10 and isCorrect from column 12.
        PracticeRecord entity = new PracticeRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // bankId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // questionId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // modelId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // examineeAnswer
            cursor.getInt(offset + 5), // wrongCount
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // examId
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // isCorrect
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PracticeRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBankId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setQuestionId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setModelId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setExamineeAnswer(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // No isNull test is needed because the NOT NULL constraint keeps this column filled.
        entity.setWrongCount(cursor.getInt(offset + 5));
        entity.setExamId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setIsCorrect(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(PracticeRecord entity, long rowId) {
        // After an insert with id null, SQLite's new rowid becomes the id, so a later save updates
        // that row instead of inserting again.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PracticeRecord entity) {
        // Returns null for a null entity; hasKey below instead needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PracticeRecord entity) {
        // Null id means save-style calls insert the record; any non-null id makes them update the
        // row with that _id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
