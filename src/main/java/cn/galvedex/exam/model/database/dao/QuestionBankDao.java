/*
 * Maps QuestionBank objects to the three-column QUESTION_BANK table for greenDAO's AbstractDao.
 * The schema helpers create or drop the table, the bindValues overloads write id, name and
 * enterpriseId into statement parameters 1 to 3, and the readers rebuild objects from cursor
 * columns offset to offset+2. The id field is the primary key, stored in _id and set from SQLite's
 * rowid after an insert.
 */
package cn.galvedex.exam.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.galvedex.exam.model.database.bean.QuestionBank;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "QUESTION_BANK".
 */
public class QuestionBankDao extends AbstractDao<QuestionBank, Long> {

    /**
     * The SQL below spells the table name itself, so this constant alone does not rename the
     * table.
     */
    public static final String TABLENAME = "QUESTION_BANK";

    /**
     * Properties of entity QuestionBank.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the key column here, with no separate server-id column; column n matches Property
         * ordinal n and bind parameter n+1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property EnterpriseId = new Property(2, Long.class, "enterpriseId", false, "ENTERPRISE_ID");
    }


    public QuestionBankDao(DaoConfig config) {
        super(config);
    }

    public QuestionBankDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true, running this on a database that already has the table is a no-op;
        // _id aliases the rowid, so an insert with a null id gets a key chosen by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"QUESTION_BANK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"ENTERPRISE_ID\" INTEGER);"); // 2: enterpriseId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUESTION_BANK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QuestionBank entity) {
        // Clearing first makes a null name or enterpriseId go in as NULL instead of the value left
        // from the previous entity bound to this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Long enterpriseId = entity.getEnterpriseId();
        if (enterpriseId != null) {
            stmt.bindLong(3, enterpriseId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QuestionBank entity) {
        // Same three bindings as the DatabaseStatement overload, for the standard Android SQLite
        // statement; keep both in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Long enterpriseId = entity.getEnterpriseId();
        if (enterpriseId != null) {
            stmt.bindLong(3, enterpriseId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public QuestionBank readEntity(Cursor cursor, int offset) {
        // With offset 0, id is read from column 0, name from 1 and enterpriseId from 2, each
        // becoming null when the column is NULL.
        QuestionBank entity = new QuestionBank( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // enterpriseId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QuestionBank entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEnterpriseId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(QuestionBank entity, long rowId) {
        // Storing the insert's rowid as id gives a newly inserted bank its key, so a later save
        // updates that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(QuestionBank entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QuestionBank entity) {
        // Needs a non-null entity; a null id makes save-style calls insert, a set id makes them
        // update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
