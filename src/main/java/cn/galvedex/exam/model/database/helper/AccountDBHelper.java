/*
 * Keeps login accounts in the greenDAO database "account_db" through one lazily created instance,
 * and caches the current account in loginAccount. insertOrReplace and updateData set that cache,
 * and the delete methods clear it. queryCurrentLoginAccount fills it from the most recently
 * updated row only when it is empty. Each query or write opens a new DaoMaster session over the
 * readable or writable database.
 */
package cn.galvedex.exam.model.database.helper;

import cn.galvedex.exam.app.MyApplication;
import cn.galvedex.exam.model.database.bean.Account;
import cn.galvedex.exam.model.database.dao.AccountDao;
import cn.galvedex.exam.model.database.dao.DaoMaster;
import cn.galvedex.exam.model.database.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class AccountDBHelper {
    private DaoMaster.DevOpenHelper openHelper;
    private static final String DB_NAME = "account_db";
    private static volatile AccountDBHelper mInstance;
    /**
     * In-memory current account; null means the next queryCurrentLoginAccount reads it from the
     * table.
     */
    private Account loginAccount;

    private DaoSession getReadDaoSession() {
        return new DaoMaster(openHelper.getReadableDatabase()).newSession();
    }


    private DaoSession getWriteDaoSession() {
        return new DaoMaster(openHelper.getWritableDatabase()).newSession();
    }

    private AccountDBHelper() {
        openHelper = new DaoMaster.DevOpenHelper(MyApplication.getAppContext(), DB_NAME, null);
    }

    /**
     * Double-checked locking on the class; the volatile field lets other threads see the fully
     * built instance.
     */
    public static AccountDBHelper getInstance() {
        if (mInstance == null) {
            synchronized (AccountDBHelper.class) {
                if (mInstance == null) {
                    mInstance = new AccountDBHelper();
                }
            }
        }


        return mInstance;
    }

    public boolean insertOrReplace(Account account) {
        boolean isSuc = false;
        // The cache is set before the null check, so passing null clears it and returns false.
        loginAccount = account;
        if (account != null) {
            long id = getWriteDaoSession().getAccountDao().insertOrReplace(account);
            // insertOrReplace returns the row id, and only a positive id counts as success.
            if (id > 0) {
                isSuc = true;
            }
        }
        return isSuc;
    }

    public List<Account> queryHistoryAccount(String account) {
        QueryBuilder<Account> queryBuilder = getReadDaoSession().getAccountDao().queryBuilder();
        // Substring match: input "12" matches stored accounts "12" and "3124" alike.
        return queryBuilder.where(AccountDao.Properties.Account.like("%" + account + "%")).distinct().list();
    }

    public Account queryInputAccount(String account) {
        QueryBuilder<Account> queryBuilder = getReadDaoSession().getAccountDao().queryBuilder();
        List<Account> list = queryBuilder.distinct().where(AccountDao.Properties.Account.eq(account)).list();
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Returns the cached account when set; otherwise the row with the latest LastUpdateDate, or
     * null when the table is empty.
     */
    public Account queryCurrentLoginAccount() {
        if (loginAccount == null) {
            QueryBuilder<Account> queryBuilder = getReadDaoSession().getAccountDao().queryBuilder();
            List<Account> list = queryBuilder.orderDesc(AccountDao.Properties.LastUpdateDate).list();
            if (list.size() > 0) {
                loginAccount = list.get(0);
            }
        }
        return loginAccount;
    }


    /**
     * Unlike queryCurrentLoginAccount, always reads the table and neither reads nor changes the
     * cache.
     */
    public Account queryLatestLoginAccount() {
        QueryBuilder<Account> queryBuilder = getReadDaoSession().getAccountDao().queryBuilder();
        List<Account> list = queryBuilder.orderDesc(AccountDao.Properties.LastUpdateDate).list();
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public void updateData(Account account) {
        loginAccount = account;
        getWriteDaoSession().getAccountDao().update(account);
    }


    public void deleteAllData() {
        loginAccount = null;
        getWriteDaoSession().getAccountDao().deleteAll();
    }


    public void deleteAccountById(Long id) {
        // The cache is dropped only when it holds the account being deleted.
        if (loginAccount != null && loginAccount.getId().equals(id)) {
            loginAccount = null;
        }
        getWriteDaoSession().getAccountDao().getDatabase().execSQL("DELETE FROM ACCOUNT WHERE " + AccountDao.Properties.Id.columnName + " = " + id);
    }

    public void resetStaticLoginAccount() {
        loginAccount = null;
    }
}
