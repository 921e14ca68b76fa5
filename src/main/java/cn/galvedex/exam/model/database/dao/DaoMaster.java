/*
 * Defines a schema of eight entity tables at version 20 and connects it to greenDAO. Static
 * helpers create or drop every table. The constructor registers each DAO class so the base class
 * builds one config per DAO, and newSession passes those configs to a DaoSession. The open helpers
 * build all tables when a database is first created; DevOpenHelper wipes and rebuilds them on an
 * upgrade.
 */
package cn.galvedex.exam.model.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** 主操作类，用于维护表信息 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Given to both the open helper and the base master; when an existing database file has a
     * lower stored version, opening it calls onUpgrade, so raising this number after changing a
     * table triggers the rebuild in DevOpenHelper.
     */
    public static final int SCHEMA_VERSION = 20;

    /**
     * Each DAO issues its own CREATE TABLE; with ifNotExists true, tables already present are left
     * alone, while false makes SQLite reject a table that already exists, which is why onCreate,
     * running on a new database, passes false.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AccountDao.createTable(db, ifNotExists);
        AnswerDao.createTable(db, ifNotExists);
        EnterpriseDao.createTable(db, ifNotExists);
        ExamRecordDao.createTable(db, ifNotExists);
        PaperToPartDao.createTable(db, ifNotExists);
        PracticeRecordDao.createTable(db, ifNotExists);
        QuestionDao.createTable(db, ifNotExists);
        QuestionBankDao.createTable(db, ifNotExists);
    }

    /**
     * Matches createAllTables table for table; a table added there needs a drop here too, or the
     * rebuild in DevOpenHelper, which recreates with ifNotExists false, meets a table that still
     * exists.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        AccountDao.dropTable(db, ifExists);
        AnswerDao.dropTable(db, ifExists);
        EnterpriseDao.dropTable(db, ifExists);
        ExamRecordDao.dropTable(db, ifExists);
        PaperToPartDao.dropTable(db, ifExists);
        PracticeRecordDao.dropTable(db, ifExists);
        QuestionDao.dropTable(db, ifExists);
        QuestionBankDao.dropTable(db, ifExists);
    }

    /**
     * Getting the writable database is the step that makes the helper create or upgrade the
     * tables, so the schema already matches SCHEMA_VERSION when the master is built; the session
     * uses the Session identity scope.
     */
    public static DaoSession newDevSession(Context context, String name) {
        /* 创建 SQLite数据库的 SQLiteOpenHelper子类 */
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, name);
        /* 获取可写数据库 */
        Database db = helper.getWritableDb();
        /* 获取数据库对象 */
        DaoMaster daoMaster = new DaoMaster(db);
        /* 获取Dao 对象管理者 */
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Registering each DAO class makes the base class add one DaoConfig per class to daoConfigMap;
     * DaoSession looks up all eight entries, so a DAO left out here makes session construction
     * throw.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AccountDao.class);
        registerDaoClass(AnswerDao.class);
        registerDaoClass(EnterpriseDao.class);
        registerDaoClass(ExamRecordDao.class);
        registerDaoClass(PaperToPartDao.class);
        registerDaoClass(PracticeRecordDao.class);
        registerDaoClass(QuestionDao.class);
        registerDaoClass(QuestionBankDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches entities loaded through this session by key, so repeated loads of
        // one key return the same object until clear is called.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller choose the caching mode, for example IdentityScopeType.None to return a
     * fresh object on every load.
     */
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Subclasses only have to supply onUpgrade; creation always builds the full schema from
     * nothing.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** 内部类，当数据库版本升级时,重新创建数据库 */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * All stored rows are lost: every table is dropped with ifExists true, so a table missing
         * from the old schema does not stop the drop, and onCreate then rebuilds them empty.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
