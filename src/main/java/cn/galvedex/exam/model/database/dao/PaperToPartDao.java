/*
 * Maps PaperToPart objects to the PAPER_TO_PART table for greenDAO's AbstractDao, in the same
 * pattern as the other DAOs here: schema helpers, two bindValues overloads that write eight fields
 * into statement parameters, and cursor readers that rebuild them. The local lid is the primary
 * key and follows SQLite's rowid, while id, resitId and examId are plain nullable columns with no
 * constraint. Column n of the table is Property ordinal n, bind parameter n+1 and cursor column
 * offset+n, so the Properties list, CREATE TABLE, both binders and both readers must change
 * together.
 */
package cn.galvedex.exam.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.galvedex.exam.model.database.bean.PaperToPart;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PAPER_TO_PART".
 */
public class PaperToPartDao extends AbstractDao<PaperToPart, Long> {

    /**
     * Only a constant; the SQL below spells the table name itself.
     */
    public static final String TABLENAME = "PAPER_TO_PART";

    /**
     * Properties of entity PaperToPart.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Lid is the only key column; Id (ordinal 2) is an ordinary column, so two rows may share
         * the same id value.
         */
        public final static Property Lid = new Property(0, Long.class, "lid", true, "_id");
        public final static Property ResitId = new Property(1, Long.class, "resitId", false, "RESIT_ID");
        public final static Property Id = new Property(2, Long.class, "id", false, "ID");
        public final static Property ExamId = new Property(3, Long.class, "examId", false, "EXAM_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Remark = new Property(5, String.class, "remark", false, "REMARK");
        /**
         * partCount is an Integer stored in an INTEGER column, and partScore a Double stored in a
         * REAL column; both may be NULL.
         */
        public final static Property PartCount = new Property(6, Integer.class, "partCount", false, "PART_COUNT");
        public final static Property PartScore = new Property(7, Double.class, "partScore", false, "PART_SCORE");
    }


    public PaperToPartDao(DaoConfig config) {
        super(config);
    }

    public PaperToPartDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" INTEGER PRIMARY KEY aliases the rowid, so inserting with a null lid lets SQLite
        // choose the key.
        db.execSQL("CREATE TABLE " + constraint + "\"PAPER_TO_PART\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: lid
                "\"RESIT_ID\" INTEGER," + // 1: resitId
                "\"ID\" INTEGER," + // 2: id
                "\"EXAM_ID\" INTEGER," + // 3: examId
                "\"NAME\" TEXT," + // 4: name
                "\"REMARK\" TEXT," + // 5: remark
                "\"PART_COUNT\" INTEGER," + // 6: partCount
                "\"PART_SCORE\" REAL);"); // 7: partScore
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAPER_TO_PART\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PaperToPart entity) {
        // Clearing first makes every field left unbound below read as NULL, so a null getter never
        // carries over a value from the last entity bound to this reused statement.
        stmt.clearBindings();

        Long lid = entity.getLid();
        if (lid != null) {
            stmt.bindLong(1, lid);
        }

        Long resitId = entity.getResitId();
        if (resitId != null) {
            stmt.bindLong(2, resitId);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(3, id);
        }

        Long examId = entity.getExamId();
        if (examId != null) {
            stmt.bindLong(4, examId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }

        Integer partCount = entity.getPartCount();
        if (partCount != null) {
            // partCount is widened from Integer to long for bindLong; SQLite keeps it as INTEGER
            // and readEntity narrows it back with getInt.
            stmt.bindLong(7, partCount);
        }

        Double partScore = entity.getPartScore();
        if (partScore != null) {
            // bindDouble stores partScore as a REAL, read back unchanged with getDouble.
            stmt.bindDouble(8, partScore);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PaperToPart entity) {
        // Must match the DatabaseStatement overload parameter for parameter; AbstractDao uses this
        // one for the standard Android SQLite database.
        stmt.clearBindings();

        Long lid = entity.getLid();
        if (lid != null) {
            stmt.bindLong(1, lid);
        }

        Long resitId = entity.getResitId();
        if (resitId != null) {
            stmt.bindLong(2, resitId);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(3, id);
        }

        Long examId = entity.getExamId();
        if (examId != null) {
            stmt.bindLong(4, examId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }

        Integer partCount = entity.getPartCount();
        if (partCount != null) {
            stmt.bindLong(7, partCount);
        }

        Double partScore = entity.getPartScore();
        if (partScore != null) {
            stmt.bindDouble(8, partScore);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset, letting AbstractDao look up an already-loaded
        // instance by key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PaperToPart readEntity(Cursor cursor, int offset) {
        // With offset 0, lid comes from cursor column 0, partCount from column 6 via getInt and
        // partScore from column 7 via getDouble; a larger offset shifts all eight reads by the
        // same amount.
        PaperToPart entity = new PaperToPart( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // lid
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // resitId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // id
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // examId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // remark
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // partCount
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7) // partScore
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PaperToPart entity, int offset) {
        // Overwrites all eight fields of an existing instance, setting null wherever the column is
        // NULL.
        entity.setLid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResitId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setExamId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPartCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setPartScore(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(PaperToPart entity, long rowId) {
        // The returned rowId becomes lid, so after an insert with lid null the entity carries the
        // key SQLite assigned.
        entity.setLid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PaperToPart entity) {
        // A null entity yields null here, while hasKey needs a non-null entity.
        if(entity != null) {
            return entity.getLid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PaperToPart entity) {
        // Decides insert versus update for save-style calls: null lid means insert, any other
        // value means update of that _id.
        return entity.getLid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
