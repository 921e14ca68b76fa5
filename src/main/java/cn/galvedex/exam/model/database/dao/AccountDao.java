/*
 * Maps Account objects to the ACCOUNT table for greenDAO. The Properties ordinals, the CREATE
 * TABLE column order, the bind indices and the cursor offsets all follow one sixteen-slot layout,
 * from id to lastUpdateDate. Writes go through bindValues, which clears the statement and binds
 * each non-null field at its ordinal plus one. Reads go through readEntity, which builds or
 * refreshes an Account from consecutive cursor columns starting at a given offset. The id is the
 * SQLite row key and is copied into the entity after an insert.
 */
package cn.galvedex.exam.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.galvedex.exam.model.database.bean.Account;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACCOUNT".
 */
public class AccountDao extends AbstractDao<Account, Long> {

    /**
     * Table name for the base class; createTable and dropTable spell the name out again, so a
     * rename has to change all three.
     */
    public static final String TABLENAME = "ACCOUNT";

    /**
     * Properties of entity Account.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * EnterpriseId, for example, has ordinal 9, so it is read from cursor column offset + 9
         * and bound at index 10. Only Id is flagged as the primary key, stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Account = new Property(1, String.class, "account", false, "ACCOUNT");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property OpenId = new Property(3, String.class, "openId", false, "OPEN_ID");
        public final static Property NickName = new Property(4, String.class, "nickName", false, "NICK_NAME");
        public final static Property ImagePath = new Property(5, String.class, "imagePath", false, "IMAGE_PATH");
        public final static Property Phone = new Property(6, String.class, "phone", false, "PHONE");
        public final static Property Mailbox = new Property(7, String.class, "mailbox", false, "MAILBOX");
        public final static Property IdNumbers = new Property(8, String.class, "idNumbers", false, "ID_NUMBERS");
        public final static Property EnterpriseId = new Property(9, Long.class, "enterpriseId", false, "ENTERPRISE_ID");
        public final static Property AppResource = new Property(10, String.class, "appResource", false, "APP_RESOURCE");
        public final static Property JsessionId = new Property(11, String.class, "jsessionId", false, "JSESSION_ID");
        public final static Property FileServerUrl = new Property(12, String.class, "fileServerUrl", false, "FILE_SERVER_URL");
        public final static Property HelpCenterUrl = new Property(13, String.class, "helpCenterUrl", false, "HELP_CENTER_URL");
        public final static Property AppCheckUpdateUrl = new Property(14, String.class, "appCheckUpdateUrl", false, "APP_CHECK_UPDATE_URL");
        public final static Property LastUpdateDate = new Property(15, String.class, "lastUpdateDate", false, "LAST_UPDATE_DATE");
    }


    /**
     * Constructor without a session; the DaoConfig describes the table to the base class.
     */
    public AccountDao(DaoConfig config) {
        super(config);
    }

    /**
     * Constructor used when the DAO belongs to a DaoSession, which is handed to the base class.
     */
    public AccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id INTEGER PRIMARY KEY makes the id an alias of the SQLite rowid, so inserting with a
        // null id gives the row the next row number. The column order here must match the
        // Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ACCOUNT\" TEXT," + // 1: account
                "\"PASSWORD\" TEXT," + // 2: password
                "\"OPEN_ID\" TEXT," + // 3: openId
                "\"NICK_NAME\" TEXT," + // 4: nickName
                "\"IMAGE_PATH\" TEXT," + // 5: imagePath
                "\"PHONE\" TEXT," + // 6: phone
                "\"MAILBOX\" TEXT," + // 7: mailbox
                "\"ID_NUMBERS\" TEXT," + // 8: idNumbers
                "\"ENTERPRISE_ID\" INTEGER," + // 9: enterpriseId
                "\"APP_RESOURCE\" TEXT," + // 10: appResource
                "\"JSESSION_ID\" TEXT," + // 11: jsessionId
                "\"FILE_SERVER_URL\" TEXT," + // 12: fileServerUrl
                "\"HELP_CENTER_URL\" TEXT," + // 13: helpCenterUrl
                "\"APP_CHECK_UPDATE_URL\" TEXT," + // 14: appCheckUpdateUrl
                "\"LAST_UPDATE_DATE\" TEXT);"); // 15: lastUpdateDate
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing instead of raising an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT\"";
        db.execSQL(sql);
    }

    /**
     * Binds an entity to a statement of greenDAO's Database abstraction for insert or update.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Account entity) {
        // Statements are reused across entities, so old bindings are cleared first and a skipped
        // null field goes in as NULL. For example, writing an account with no phone right after
        // one with a phone stores NULL, not the earlier number.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indices start at 1, so id at ordinal 0 binds at 1 and every later field at its
            // ordinal plus one.
            stmt.bindLong(1, id);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }

        String openId = entity.getOpenId();
        if (openId != null) {
            stmt.bindString(4, openId);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(5, nickName);
        }

        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(6, imagePath);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }

        String mailbox = entity.getMailbox();
        if (mailbox != null) {
            stmt.bindString(8, mailbox);
        }

        String idNumbers = entity.getIdNumbers();
        if (idNumbers != null) {
            stmt.bindString(9, idNumbers);
        }

        Long enterpriseId = entity.getEnterpriseId();
        if (enterpriseId != null) {
            // Long fields bind as integers; a null enterpriseId is skipped and so stored as NULL.
            stmt.bindLong(10, enterpriseId);
        }

        String appResource = entity.getAppResource();
        if (appResource != null) {
            stmt.bindString(11, appResource);
        }

        String jsessionId = entity.getJsessionId();
        if (jsessionId != null) {
            stmt.bindString(12, jsessionId);
        }

        String fileServerUrl = entity.getFileServerUrl();
        if (fileServerUrl != null) {
            stmt.bindString(13, fileServerUrl);
        }

        String helpCenterUrl = entity.getHelpCenterUrl();
        if (helpCenterUrl != null) {
            stmt.bindString(14, helpCenterUrl);
        }

        String appCheckUpdateUrl = entity.getAppCheckUpdateUrl();
        if (appCheckUpdateUrl != null) {
            stmt.bindString(15, appCheckUpdateUrl);
        }

        String lastUpdateDate = entity.getLastUpdateDate();
        if (lastUpdateDate != null) {
            // Index 16 is the last placeholder, matching column 15, lastUpdateDate.
            stmt.bindString(16, lastUpdateDate);
        }
    }

    /**
     * Twin of the method above for the framework SQLiteStatement; its bind indices and null skips
     * must match it field for field.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Account entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }

        String openId = entity.getOpenId();
        if (openId != null) {
            stmt.bindString(4, openId);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(5, nickName);
        }

        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(6, imagePath);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }

        String mailbox = entity.getMailbox();
        if (mailbox != null) {
            stmt.bindString(8, mailbox);
        }

        String idNumbers = entity.getIdNumbers();
        if (idNumbers != null) {
            stmt.bindString(9, idNumbers);
        }

        Long enterpriseId = entity.getEnterpriseId();
        if (enterpriseId != null) {
            stmt.bindLong(10, enterpriseId);
        }

        String appResource = entity.getAppResource();
        if (appResource != null) {
            stmt.bindString(11, appResource);
        }

        String jsessionId = entity.getJsessionId();
        if (jsessionId != null) {
            stmt.bindString(12, jsessionId);
        }

        String fileServerUrl = entity.getFileServerUrl();
        if (fileServerUrl != null) {
            stmt.bindString(13, fileServerUrl);
        }

        String helpCenterUrl = entity.getHelpCenterUrl();
        if (helpCenterUrl != null) {
            stmt.bindString(14, helpCenterUrl);
        }

        String appCheckUpdateUrl = entity.getAppCheckUpdateUrl();
        if (appCheckUpdateUrl != null) {
            stmt.bindString(15, appCheckUpdateUrl);
        }

        String lastUpdateDate = entity.getLastUpdateDate();
        if (lastUpdateDate != null) {
            stmt.bindString(16, lastUpdateDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, at offset + 0; a NULL key comes back
        // as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Account readEntity(Cursor cursor, int offset) {
        // Reads sixteen consecutive columns from offset, so the block may start at any column of
        // the cursor. Each isNull check keeps NULL apart from real values, since getLong and
        // getString alone would not yield null. Arguments follow the constructor's parameter
        // order.
        Account entity = new Account( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // account
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // password
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // openId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nickName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imagePath
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phone
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mailbox
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // idNumbers
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // enterpriseId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // appResource
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // jsessionId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // fileServerUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // helpCenterUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // appCheckUpdateUrl
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // lastUpdateDate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Account entity, int offset) {
        // Overwrites all sixteen fields of the given object in place, NULL columns included;
        // enterprise is left untouched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOpenId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNickName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImagePath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMailbox(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIdNumbers(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEnterpriseId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setAppResource(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setJsessionId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFileServerUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHelpCenterUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAppCheckUpdateUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLastUpdateDate(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    protected final Long updateKeyAfterInsert(Account entity, long rowId) {
        // Because _id aliases the rowid, the row id from the insert is the stored key; writing it
        // back lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Account entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Account entity) {
        // Expects a non-null entity; true means the object already has a key, such as after
        // updateKeyAfterInsert or a load.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares that Account objects can be changed after creation, so the base
        // class may write values such as the new key back into them.
        return true;
    }

}
