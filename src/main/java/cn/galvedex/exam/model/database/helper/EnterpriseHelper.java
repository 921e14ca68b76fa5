/*
 * Reads and clears cached enterprise rows, finding the current user's enterprise through the
 * enterpriseId of AccountDBHelper's current login account.
 */
package cn.galvedex.exam.model.database.helper;

import cn.galvedex.exam.model.database.bean.Account;
import cn.galvedex.exam.model.database.bean.Enterprise;
import cn.galvedex.exam.model.database.dao.EnterpriseDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class EnterpriseHelper extends DBHelper<Enterprise> {

    private static EnterpriseHelper instance;

    private EnterpriseHelper() {
    }

    /**
     * Lazily created single instance guarded by a class lock.
     */
    public static EnterpriseHelper getInstance() {
        if (instance == null) {
            synchronized (EnterpriseHelper.class) {
                if (instance == null) {
                    instance = new EnterpriseHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 删除所有数据
     */
    public void deleteAllData() {
        getReadDaoSession().getEnterpriseDao().deleteAll();
    }

    /**
     * 获取当前登录用户的企业信息
     */
    public Enterprise queryCurrentEnterprise() {
        // With no login account this is null and the getEnterpriseId call throws; the catch below
        // turns that, like any query error, into a null result.
        Account account = AccountDBHelper.getInstance().queryCurrentLoginAccount();
        Enterprise enterprise = null;
        try {
            QueryBuilder<Enterprise> queryBuilder = getReadDaoSession().getEnterpriseDao().queryBuilder();
            List<Enterprise> list = queryBuilder.where(EnterpriseDao.Properties.Id.eq(account.getEnterpriseId())).list();
            // If several rows share the id, the first one is used.
            if (list != null && list.size() > 0) {
                enterprise = list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enterprise;
    }

    public Enterprise queryIdEnterprise(Long enterpriseId) {
        QueryBuilder<Enterprise> queryBuilder = getReadDaoSession().getEnterpriseDao().queryBuilder();
        // greenDAO's unique() returns null when no row matches and throws when more than one does.
        return queryBuilder.where(EnterpriseDao.Properties.Id.eq(enterpriseId)).unique();
    }
}
