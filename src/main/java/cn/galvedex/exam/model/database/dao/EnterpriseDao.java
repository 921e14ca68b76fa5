/*
 * Maps Enterprise objects to rows of the ENTERPRISE SQLite table for greenDAO's AbstractDao, which
 * drives inserts, loads and updates through the overridden hooks below. createTable and dropTable
 * manage the schema. The two bindValues overloads copy an entity's 22 fields into statement
 * parameters 1 to 22, and the readEntity overloads copy cursor columns back in the same order.
 * Every hook relies on one shared ordering: the Properties ordinal, the CREATE TABLE column
 * position, the bind index minus one and the cursor offset all agree, so adding or moving a field
 * means changing each of them together. The nullable Long id is the primary key and is filled in
 * from SQLite's row id after insert.
 */
package cn.galvedex.exam.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.galvedex.exam.model.database.bean.Enterprise;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ENTERPRISE".
 */
public class EnterpriseDao extends AbstractDao<Enterprise, Long> {

    /**
     * Table name the DAO reports; it has to match the quoted name used in createTable, dropTable
     * and any raw SQL written against this table.
     */
    public static final String TABLENAME = "ENTERPRISE";

    /**
     * Properties of entity Enterprise.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position in createTable and its cursor offset in
         * readEntity, and ordinal plus one is its bind index. Id is the only property flagged as
         * primary key, and it uses the column name _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Status = new Property(1, String.class, "status", false, "STATUS");
        public final static Property PlatformName = new Property(2, String.class, "platformName", false, "PLATFORM_NAME");
        public final static Property EnterpriseName = new Property(3, String.class, "enterpriseName", false, "ENTERPRISE_NAME");
        public final static Property EnterpriseAbbreviation = new Property(4, String.class, "enterpriseAbbreviation", false, "ENTERPRISE_ABBREVIATION");
        public final static Property DomainName = new Property(5, String.class, "domainName", false, "DOMAIN_NAME");
        public final static Property WebTitle = new Property(6, String.class, "webTitle", false, "WEB_TITLE");
        public final static Property WebIcon = new Property(7, String.class, "webIcon", false, "WEB_ICON");
        public final static Property WebLogo = new Property(8, String.class, "webLogo", false, "WEB_LOGO");
        public final static Property WebLogoSmall = new Property(9, String.class, "webLogoSmall", false, "WEB_LOGO_SMALL");
        public final static Property CopyrightInformation = new Property(10, String.class, "copyrightInformation", false, "COPYRIGHT_INFORMATION");
        public final static Property Linkman = new Property(11, String.class, "linkman", false, "LINKMAN");
        public final static Property Phone = new Property(12, String.class, "phone", false, "PHONE");
        public final static Property Mailbox = new Property(13, String.class, "mailbox", false, "MAILBOX");
        /**
         * AdminRoleId, ExamineeRoleId and ChoiceBankId are the Long fields besides Id. They are
         * stored as INTEGER and bound with bindLong, while every other non-key field is TEXT and
         * bound with bindString.
         */
        public final static Property AdminRoleId = new Property(14, Long.class, "adminRoleId", false, "ADMIN_ROLE_ID");
        public final static Property ExamineeRoleId = new Property(15, Long.class, "examineeRoleId", false, "EXAMINEE_ROLE_ID");
        public final static Property Account = new Property(16, String.class, "account", false, "ACCOUNT");
        public final static Property Password = new Property(17, String.class, "password", false, "PASSWORD");
        public final static Property InvitationCode = new Property(18, String.class, "invitationCode", false, "INVITATION_CODE");
        public final static Property OldPassword = new Property(19, String.class, "oldPassword", false, "OLD_PASSWORD");
        public final static Property Version = new Property(20, String.class, "version", false, "VERSION");
        public final static Property ChoiceBankId = new Property(21, Long.class, "choiceBankId", false, "CHOICE_BANK_ID");
    }


    /**
     * Takes only the table configuration; the second constructor also hands the owning DaoSession
     * to the base class.
     */
    public EnterpriseDao(DaoConfig config) {
        super(config);
    }

    public EnterpriseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gains IF NOT EXISTS, so running it against a
        // database that already has the table does nothing. With false, an existing table makes
        // the CREATE fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id carries a constraint: INTEGER PRIMARY KEY makes it SQLite's row id, so an
        // insert that leaves parameter 1 unbound gets a generated id. Every other column allows
        // NULL, matching the null checks in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"ENTERPRISE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"STATUS\" TEXT," + // 1: status
                "\"PLATFORM_NAME\" TEXT," + // 2: platformName
                "\"ENTERPRISE_NAME\" TEXT," + // 3: enterpriseName
                "\"ENTERPRISE_ABBREVIATION\" TEXT," + // 4: enterpriseAbbreviation
                "\"DOMAIN_NAME\" TEXT," + // 5: domainName
                "\"WEB_TITLE\" TEXT," + // 6: webTitle
                "\"WEB_ICON\" TEXT," + // 7: webIcon
                "\"WEB_LOGO\" TEXT," + // 8: webLogo
                "\"WEB_LOGO_SMALL\" TEXT," + // 9: webLogoSmall
                "\"COPYRIGHT_INFORMATION\" TEXT," + // 10: copyrightInformation
                "\"LINKMAN\" TEXT," + // 11: linkman
                "\"PHONE\" TEXT," + // 12: phone
                "\"MAILBOX\" TEXT," + // 13: mailbox
                "\"ADMIN_ROLE_ID\" INTEGER," + // 14: adminRoleId
                "\"EXAMINEE_ROLE_ID\" INTEGER," + // 15: examineeRoleId
                "\"ACCOUNT\" TEXT," + // 16: account
                "\"PASSWORD\" TEXT," + // 17: password
                "\"INVITATION_CODE\" TEXT," + // 18: invitationCode
                "\"OLD_PASSWORD\" TEXT," + // 19: oldPassword
                "\"VERSION\" TEXT," + // 20: version
                "\"CHOICE_BANK_ID\" INTEGER);"); // 21: choiceBankId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so that dropping an absent table is not an error. The name is
        // quoted the same way as in createTable.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ENTERPRISE\"";
        db.execSQL(sql);
    }

    /**
     * greenDAO calls this with a prepared insert or update statement whose parameters follow the
     * column order. Null fields are skipped, leaving the parameter unbound, which SQLite stores as
     * NULL; for the id, this lets SQLite assign the key.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Enterprise entity) {
        // Statements are reused across entities, so old bindings must be cleared first. Without
        // this, a field that is null now would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(2, status);
        }

        String platformName = entity.getPlatformName();
        if (platformName != null) {
            stmt.bindString(3, platformName);
        }

        String enterpriseName = entity.getEnterpriseName();
        if (enterpriseName != null) {
            stmt.bindString(4, enterpriseName);
        }

        String enterpriseAbbreviation = entity.getEnterpriseAbbreviation();
        if (enterpriseAbbreviation != null) {
            stmt.bindString(5, enterpriseAbbreviation);
        }

        String domainName = entity.getDomainName();
        if (domainName != null) {
            stmt.bindString(6, domainName);
        }

        String webTitle = entity.getWebTitle();
        if (webTitle != null) {
            stmt.bindString(7, webTitle);
        }

        String webIcon = entity.getWebIcon();
        if (webIcon != null) {
            stmt.bindString(8, webIcon);
        }

        String webLogo = entity.getWebLogo();
        if (webLogo != null) {
            stmt.bindString(9, webLogo);
        }

        String webLogoSmall = entity.getWebLogoSmall();
        if (webLogoSmall != null) {
            stmt.bindString(10, webLogoSmall);
        }

        String copyrightInformation = entity.getCopyrightInformation();
        if (copyrightInformation != null) {
            stmt.bindString(11, copyrightInformation);
        }

        String linkman = entity.getLinkman();
        if (linkman != null) {
            stmt.bindString(12, linkman);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(13, phone);
        }

        String mailbox = entity.getMailbox();
        if (mailbox != null) {
            stmt.bindString(14, mailbox);
        }

        // Worked mapping: property ordinal 14 gives bind index 15 here and cursor column offset +
        // 14 in readEntity, the same plus-one shift as every other field.
        Long adminRoleId = entity.getAdminRoleId();
        if (adminRoleId != null) {
            stmt.bindLong(15, adminRoleId);
        }

        Long examineeRoleId = entity.getExamineeRoleId();
        if (examineeRoleId != null) {
            stmt.bindLong(16, examineeRoleId);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(17, account);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(18, password);
        }

        String invitationCode = entity.getInvitationCode();
        if (invitationCode != null) {
            stmt.bindString(19, invitationCode);
        }

        String oldPassword = entity.getOldPassword();
        if (oldPassword != null) {
            stmt.bindString(20, oldPassword);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(21, version);
        }

        Long choiceBankId = entity.getChoiceBankId();
        if (choiceBankId != null) {
            stmt.bindLong(22, choiceBankId);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but for a plain Android
     * SQLiteStatement. The two must stay identical field for field, or stored rows would differ
     * depending on which statement type the base class uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Enterprise entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(2, status);
        }

        String platformName = entity.getPlatformName();
        if (platformName != null) {
            stmt.bindString(3, platformName);
        }

        String enterpriseName = entity.getEnterpriseName();
        if (enterpriseName != null) {
            stmt.bindString(4, enterpriseName);
        }

        String enterpriseAbbreviation = entity.getEnterpriseAbbreviation();
        if (enterpriseAbbreviation != null) {
            stmt.bindString(5, enterpriseAbbreviation);
        }

        String domainName = entity.getDomainName();
        if (domainName != null) {
            stmt.bindString(6, domainName);
        }

        String webTitle = entity.getWebTitle();
        if (webTitle != null) {
            stmt.bindString(7, webTitle);
        }

        String webIcon = entity.getWebIcon();
        if (webIcon != null) {
            stmt.bindString(8, webIcon);
        }

        String webLogo = entity.getWebLogo();
        if (webLogo != null) {
            stmt.bindString(9, webLogo);
        }

        String webLogoSmall = entity.getWebLogoSmall();
        if (webLogoSmall != null) {
            stmt.bindString(10, webLogoSmall);
        }

        String copyrightInformation = entity.getCopyrightInformation();
        if (copyrightInformation != null) {
            stmt.bindString(11, copyrightInformation);
        }

        String linkman = entity.getLinkman();
        if (linkman != null) {
            stmt.bindString(12, linkman);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(13, phone);
        }

        String mailbox = entity.getMailbox();
        if (mailbox != null) {
            stmt.bindString(14, mailbox);
        }

        Long adminRoleId = entity.getAdminRoleId();
        if (adminRoleId != null) {
            stmt.bindLong(15, adminRoleId);
        }

        Long examineeRoleId = entity.getExamineeRoleId();
        if (examineeRoleId != null) {
            stmt.bindLong(16, examineeRoleId);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(17, account);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(18, password);
        }

        String invitationCode = entity.getInvitationCode();
        if (invitationCode != null) {
            stmt.bindString(19, invitationCode);
        }

        String oldPassword = entity.getOldPassword();
        if (oldPassword != null) {
            stmt.bindString(20, oldPassword);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(21, version);
        }

        Long choiceBankId = entity.getChoiceBankId();
        if (choiceBankId != null) {
            stmt.bindLong(22, choiceBankId);
        }
    }

    /**
     * Reads only the primary key from the column at offset, giving null when that column is NULL,
     * so a key can be obtained without building the whole entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Enterprise readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor, and each field is read at
        // offset plus its ordinal; with offset 5, for example, adminRoleId comes from column 19.
        // isNull is checked first so that a NULL column becomes a Java null in the boxed or String
        // field.
        Enterprise entity = new Enterprise( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // status
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // platformName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // enterpriseName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // enterpriseAbbreviation
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // domainName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // webTitle
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // webIcon
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // webLogo
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // webLogoSmall
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // copyrightInformation
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // linkman
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // phone
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // mailbox
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // adminRoleId
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // examineeRoleId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // account
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // password
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // invitationCode
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // oldPassword
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // version
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21) // choiceBankId
        );
        return entity;
    }

    /**
     * Fills an existing Enterprise in place from the same columns and offsets as the
     * constructor-based overload. It overwrites every field, the id included, and NULL columns set
     * the field to null.
     */
    @Override
    public void readEntity(Cursor cursor, Enterprise entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStatus(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlatformName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEnterpriseName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEnterpriseAbbreviation(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDomainName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWebTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWebIcon(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWebLogo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWebLogoSmall(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCopyrightInformation(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLinkman(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPhone(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMailbox(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAdminRoleId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setExamineeRoleId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setAccount(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPassword(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setInvitationCode(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setOldPassword(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setVersion(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setChoiceBankId(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
    }

    /**
     * After an insert the base class passes SQLite's row id. It is written into the entity so that
     * getKey and hasKey see the stored key, and it is also returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Enterprise entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns the id, which is null both for a null entity and for one that has no id yet.
     */
    @Override
    public Long getKey(Enterprise entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once an id is set, either by the caller or by updateKeyAfterInsert. Unlike getKey there
     * is no null guard, so a null entity throws NullPointerException.
     */
    @Override
    public boolean hasKey(Enterprise entity) {
        return entity.getId() != null;
    }

    /**
     * Returns true because Enterprise has setters for every field, and the in-place readEntity and
     * updateKeyAfterInsert both write through them.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
