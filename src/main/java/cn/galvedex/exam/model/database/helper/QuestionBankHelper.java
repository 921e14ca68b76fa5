/*
 * Maintains locally stored question banks: it saves downloaded bank lists, deletes banks by id and
 * wipes everything stored for the current enterprise. The enterprise wipe first finds that
 * enterprise's banks through getQuesBankListByEnterpriseId. It then deletes those banks plus their
 * questions, answer options and practice records whose exam id is null. Failures of
 * android.database.SQLException are printed and reported by returning false rather than thrown.
 */
package cn.galvedex.exam.model.database.helper;

import android.database.SQLException;

import cn.galvedex.exam.model.database.bean.Enterprise;
import cn.galvedex.exam.model.database.bean.QuestionBank;
import cn.galvedex.exam.model.database.dao.AnswerDao;
import cn.galvedex.exam.model.database.dao.PracticeRecordDao;
import cn.galvedex.exam.model.database.dao.QuestionBankDao;
import cn.galvedex.exam.model.database.dao.QuestionDao;

import java.util.List;

import org.greenrobot.greendao.database.Database;

public class QuestionBankHelper extends DBHelper<QuestionBank> {

    /**
     * Single shared instance, created on first use by getInstance.
     */
    private static QuestionBankHelper instance;

    private QuestionBankHelper() {
    }

    /**
     * Double-checked locking: the inner check stops two threads that both saw null from creating
     * two instances.
     */
    public static QuestionBankHelper getInstance() {
        if (instance == null) {
            synchronized (QuestionBankHelper.class) {
                if (instance == null) {
                    instance = new QuestionBankHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Accepts a comma-separated id list: "5, 9" gives bind values "5" and "9" and the clause IN
     * (?,?). Only QUESTION_BANK rows are removed; the banks' questions, options and records stay.
     */
    public boolean deleteDataById(String id) {
        boolean success = true;
        Database database = getWriteDaoSession().getDatabase();
        try {
            //删除本地指定题库，题库ID
            String[] ids = id.split(",");
            Object[] bindArgs = new Object[ids.length];
            StringBuilder placeholders = new StringBuilder();
            for (int i = 0; i < ids.length; i++) {
                bindArgs[i] = ids[i].trim();
                placeholders.append(i == 0 ? "?" : ",?");
            }
            database.execSQL(" DELETE FROM QUESTION_BANK" +
                    " WHERE " + QuestionBankDao.Properties.Id.columnName
                    + " IN (" + placeholders + ")", bindArgs);
        } catch (SQLException e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    public boolean updateQuestionBankData(List<QuestionBank> questionBankList) {
        boolean success = true;
        try {
            // The InTx variant writes the whole list in one transaction, so an exception rolls
            // back every row of the batch.
            getWriteDaoSession().getQuestionBankDao().insertOrReplaceInTx(questionBankList);
        } catch (SQLException e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }
    /**
     * 清除本地存储的关于当前企业的所有数据
     *
     */
    public boolean deleteEnterpriseAllData() {
        List<QuestionBank> questionBanks = getQuesBankListByEnterpriseId();
        boolean success = true;
        Database database = getWriteDaoSession().getDatabase();
        // With no banks nothing is deleted and true is returned.
        if (questionBanks != null && !questionBanks.isEmpty()) {
            try {
                // 需删除的题库id,以逗号分隔成字符串
                String bankIds = "";
                for (QuestionBank bank : questionBanks) {
                    bankIds += (bank.getId() + ",");
                }
                //删除本地企业下的全部题库
                bankIds = bankIds.substring(0, bankIds.length() - 1);
                // The four deletes run as separate statements without a transaction, so if a later
                // one fails the earlier deletions remain and false is returned.
                database.execSQL(" DELETE FROM QUESTION_BANK" +
                        " WHERE " + QuestionBankDao.Properties.Id.columnName
                        + " IN (" + bankIds + " )");
                //删除本地题库的全部试题
                database.execSQL(" DELETE FROM QUESTION" +
                        " WHERE " + QuestionDao.Properties.BankId.columnName
                        + " IN (" + bankIds + ") AND " + QuestionDao.Properties.ExamId.columnName
                        + " IS NULL");
                //删除本地题库的全部选项
                database.execSQL(" DELETE FROM ANSWER" +
                        " WHERE " + AnswerDao.Properties.BankId.columnName
                        + " IN (" + bankIds + ") AND " + AnswerDao.Properties.ExamId.columnName
                        + " IS NULL");
                //删除本地除考试外的作答记录
                database.execSQL(" DELETE FROM PRACTICE_RECORD" +
                        " WHERE " + PracticeRecordDao.Properties.BankId.columnName
                        + " IN (" + bankIds + ") AND " + QuestionDao.Properties.ExamId.columnName
                        + " IS NULL");
            } catch (SQLException e) {
                e.printStackTrace();
                success = false;
            }
        }
        return success;
    }

    /**
     * 查询当前企业下的所有题库
     *
     * @return
     */
    public List<QuestionBank> getQuesBankListByEnterpriseId() {
        // A current enterprise must exist; if queryCurrentEnterprise returns null, getId throws
        // NullPointerException.
        Enterprise currentEnterprise = EnterpriseHelper.getInstance().queryCurrentEnterprise();
        return getReadDaoSession().getQuestionBankDao().queryBuilder().where(QuestionBankDao.Properties.EnterpriseId
                .eq(currentEnterprise.getId())).list();
    }
}
