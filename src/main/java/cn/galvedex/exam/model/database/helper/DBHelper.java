/*
 * Hands out greenDAO sessions for the current account's database. One static open helper is shared
 * by every DBHelper subclass and is opened lazily from the current login account when unset, and
 * each read or write call builds a fresh DaoMaster and session over it. The list insert methods
 * run in one transaction and report an SQL failure as false.
 */
package cn.galvedex.exam.model.database.helper;

import android.database.SQLException;

import cn.galvedex.exam.app.MyApplication;
import cn.galvedex.exam.model.database.bean.Account;
import cn.galvedex.exam.model.database.dao.DaoMaster;
import cn.galvedex.exam.model.database.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * Base of the table helpers. Every login account has its own database file ("exam_db_" + account
 * id); the ACCOUNT table itself lives in AccountDBHelper's "account_db".
 */
public class DBHelper<T> {
    private static final String DB_NAME = "exam_db_";
    // 当前账号的数据库，退出登录时置空
    public static DaoMaster.DevOpenHelper openHelper;

    /**
     * 创建（打开）账号对应的数据库
     */
    public static void creteDBHelper(Long accountId) {
        // Replaces any helper already set. The file name is the prefix plus the id, so id 12 opens
        // "exam_db_12" and a null id gives "exam_db_null".
        openHelper = new DaoMaster.DevOpenHelper(MyApplication.getAppContext(), DB_NAME + accountId, null);
    }

    private static DaoMaster.DevOpenHelper getOpenHelper() {
        // After a restart or a logout no helper is set, so the current login account's database
        // is opened.
        if (openHelper == null) {
            Account account = AccountDBHelper.getInstance().queryCurrentLoginAccount();
            creteDBHelper(account == null ? null : account.getId());
        }
        return openHelper;
    }

    protected DaoSession getReadDaoSession() {
        // A new DaoMaster and session is built on each call with no caching, so entities loaded
        // through one session are not tracked by the next.
        return new DaoMaster(getOpenHelper().getReadableDatabase()).newSession();
    }

    protected DaoSession getWriteDaoSession() {
        return new DaoMaster(getOpenHelper().getWritableDatabase()).newSession();
    }

    public void insertOrReplaceData(T data) {
        // This call sits outside any try block, so an SQL error here propagates to the caller.
        getWriteDaoSession().insertOrReplace(data);
    }

    /**
     * 批量插入或替换，在一个事务中完成
     */
    public boolean insertOrReplaceData(List<T> list) {
        boolean result = true;
        try {
            // A null or empty list is a no-op that returns true.
            if (list != null && !list.isEmpty()) {
                getDao(list).insertOrReplaceInTx(list);
            }
        } catch (SQLException e) {
            // Only android.database.SQLException is caught; any other runtime exception escapes.
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 批量插入，在一个事务中完成
     */
    public boolean insertData(List<T> list) {
        boolean result = true;
        try {
            if (list != null && !list.isEmpty()) {
                getDao(list).insertInTx(list);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private AbstractDao<T, ?> getDao(List<T> list) {
        // The DAO is chosen by the class of the first element, so every element in the list must
        // be of that same entity class.
        return (AbstractDao<T, ?>) getWriteDaoSession().getDao(list.get(0).getClass());
    }
}
