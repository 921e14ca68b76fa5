/*
 * Maps ExamRecord objects to rows of the EXAM_RECORD table for greenDAO, with examId as the row-id
 * key. The two bindValues overloads write the seven fields as statement parameters 1 to 7, and the
 * readEntity overloads read them back from offset plus the same ordinal. examEndTime is kept as
 * epoch milliseconds in an INTEGER column and rebuilt as a Date on load. currentPosition and
 * startTime are primitives stored in NOT NULL columns and are always bound.
 */
package cn.galvedex.exam.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.galvedex.exam.model.database.bean.ExamRecord;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "EXAM_RECORD".
 */
public class ExamRecordDao extends AbstractDao<ExamRecord, Long> {

    public static final String TABLENAME = "EXAM_RECORD";

    /**
     * Properties of entity ExamRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property ExamId = new Property(0, Long.class, "examId", true, "_id");
        public final static Property ExamName = new Property(1, String.class, "examName", false, "EXAM_NAME");
        public final static Property ExamEndTime = new Property(2, java.util.Date.class, "examEndTime", false, "EXAM_END_TIME");
        /**
         * CurrentPosition and StartTime use primitive types, which matches their NOT NULL columns
         * and the lack of null checks when binding and reading them.
         */
        public final static Property CurrentPosition = new Property(3, int.class, "currentPosition", false, "CURRENT_POSITION");
        public final static Property StartTime = new Property(4, long.class, "startTime", false, "START_TIME");
        public final static Property TotalTime = new Property(5, Integer.class, "totalTime", false, "TOTAL_TIME");
        public final static Property SwitchTimeRecord = new Property(6, String.class, "switchTimeRecord", false, "SWITCH_TIME_RECORD");
    }


    public ExamRecordDao(DaoConfig config) {
        super(config);
    }

    public ExamRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when asked for. EXAM_END_TIME is INTEGER because the Date is
        // stored as its millisecond value.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"EXAM_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: examId
                "\"EXAM_NAME\" TEXT," + // 1: examName
                "\"EXAM_END_TIME\" INTEGER," + // 2: examEndTime
                "\"CURRENT_POSITION\" INTEGER NOT NULL ," + // 3: currentPosition
                "\"START_TIME\" INTEGER NOT NULL ," + // 4: startTime
                "\"TOTAL_TIME\" INTEGER," + // 5: totalTime
                "\"SWITCH_TIME_RECORD\" TEXT);"); // 6: switchTimeRecord
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops EXAM_RECORD, adding IF EXISTS when ifExists is true so that a missing table is not
        // an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXAM_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExamRecord entity) {
        // Cleared first because the statement is reused; any parameter left unbound below is then
        // NULL rather than the previous record's value.
        stmt.clearBindings();

        Long examId = entity.getExamId();
        if (examId != null) {
            stmt.bindLong(1, examId);
        }

        String examName = entity.getExamName();
        if (examName != null) {
            stmt.bindString(2, examName);
        }

        // A Date is bound as getTime(); for example, a date 90000 ms after the epoch is stored as
        // 90000, and readEntity turns 90000 back into the same Date. A null date leaves parameter
        // 3 NULL.
        java.util.Date examEndTime = entity.getExamEndTime();
        if (examEndTime != null) {
            stmt.bindLong(3, examEndTime.getTime());
        }
        // The primitive fields are bound unconditionally, which keeps the two NOT NULL constraints
        // satisfied on every insert.
        stmt.bindLong(4, entity.getCurrentPosition());
        stmt.bindLong(5, entity.getStartTime());

        // The Integer is widened to long for bindLong; readEntity narrows it back with getInt.
        Integer totalTime = entity.getTotalTime();
        if (totalTime != null) {
            stmt.bindLong(6, totalTime);
        }

        String switchTimeRecord = entity.getSwitchTimeRecord();
        if (switchTimeRecord != null) {
            stmt.bindString(7, switchTimeRecord);
        }
    }

    /**
     * Does the same job as the DatabaseStatement overload for a raw SQLiteStatement; both must
     * bind the same values at the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ExamRecord entity) {
        stmt.clearBindings();

        Long examId = entity.getExamId();
        if (examId != null) {
            stmt.bindLong(1, examId);
        }

        String examName = entity.getExamName();
        if (examName != null) {
            stmt.bindString(2, examName);
        }

        java.util.Date examEndTime = entity.getExamEndTime();
        if (examEndTime != null) {
            stmt.bindLong(3, examEndTime.getTime());
        }
        stmt.bindLong(4, entity.getCurrentPosition());
        stmt.bindLong(5, entity.getStartTime());

        Integer totalTime = entity.getTotalTime();
        if (totalTime != null) {
            stmt.bindLong(6, totalTime);
        }

        String switchTimeRecord = entity.getSwitchTimeRecord();
        if (switchTimeRecord != null) {
            stmt.bindString(7, switchTimeRecord);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ExamRecord readEntity(Cursor cursor, int offset) {
        // Builds the record from columns offset to offset + 6. currentPosition and startTime skip
        // isNull because their columns cannot be NULL, and column offset + 2 becomes a Date built
        // from its millisecond value.
        ExamRecord entity = new ExamRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // examId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // examName
                cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // examEndTime
                cursor.getInt(offset + 3), // currentPosition
                cursor.getLong(offset + 4), // startTime
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // totalTime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // switchTimeRecord
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing record, key included, from the same columns the
     * constructor overload reads.
     */
    @Override
    public void readEntity(Cursor cursor, ExamRecord entity, int offset) {
        entity.setExamId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExamName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExamEndTime(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setCurrentPosition(cursor.getInt(offset + 3));
        entity.setStartTime(cursor.getLong(offset + 4));
        entity.setTotalTime(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setSwitchTimeRecord(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /**
     * Stores SQLite's row id into examId after insert, so that getKey and hasKey report it.
     */
    @Override
    protected final Long updateKeyAfterInsert(ExamRecord entity, long rowId) {
        entity.setExamId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ExamRecord entity) {
        if (entity != null) {
            return entity.getExamId();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity and is true once examId has been set.
     */
    @Override
    public boolean hasKey(ExamRecord entity) {
        return entity.getExamId() != null;
    }

    /**
     * Returns true because ExamRecord exposes setters for every field, which updateKeyAfterInsert
     * and the in-place readEntity use.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
