/*
 * Reads and deletes stored answers in two groups. Exam answers carry an ExamId and are matched by
 * exam, paper part and question. Practice answers have a null ExamId and are matched by question
 * and bank. Every practice delete adds "ExamId IS NULL", so those deletes never touch exam
 * answers. Sessions come from the inherited getReadDaoSession and getWriteDaoSession.
 */
package cn.galvedex.exam.model.database.helper;

import android.database.SQLException;

import cn.galvedex.exam.model.database.bean.Answer;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.model.database.dao.AnswerDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class AnswerHelper extends DBHelper<Answer> {

    private static AnswerHelper instance;

    private AnswerHelper() {
    }

    /**
     * Lazily created single instance guarded by a class lock.
     */
    public static AnswerHelper getInstance() {
        if (instance == null) {
            synchronized (AnswerHelper.class) {
                if (instance == null) {
                    instance = new AnswerHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 考试情况下查询对应的答案
     */
    public List<Answer> getAnswerListByQuestion(Question question) {
        // A null question yields null here, whereas getAnswerListByPractice yields an empty list.
        if(question == null){
            return null;
        }
        QueryBuilder<Answer> queryBuilder = getReadDaoSession().getAnswerDao().queryBuilder();

        return queryBuilder.where(AnswerDao.Properties.ExamId.eq(question.getExamId()))
                .where(AnswerDao.Properties.PaperToPartId.eq(question.getPaperToPartId()))
                .where(AnswerDao.Properties.QuestionId.eq(question.getId())).list();
    }

    /**
     * 根据 考试ID 删除 答案
     */
    public void deleteAnswerByExamId(Long examId) {
        String sql = "DELETE FROM ANSWER WHERE " + AnswerDao.Properties.ExamId.columnName + " = ?";
        getWriteDaoSession().getDatabase().execSQL(sql, new Object[]{examId});
    }

    /**
     * 删除题库的答题数据
     */
    public void deleteAllPracticeData() {
        String sql = "DELETE FROM ANSWER WHERE " + AnswerDao.Properties.ExamId.columnName + " IS NULL";
        getWriteDaoSession().getDatabase().execSQL(sql);
    }

    /**
     * 删除部分作答数据
     *
     * @param ids id字符串，中间用“，”号隔开;
     */
    public boolean deleteAnswerById(final String ids) {
        // ids is placed into the SQL as given, so "3,7,9" becomes IN (3,7,9); a malformed list
        // raises SQLException, which is caught and reported as false.
        Database database = getWriteDaoSession().getDatabase();
        boolean result;

        try {
            String sql = " DELETE FROM ANSWER WHERE " + AnswerDao.Properties.Id.columnName + " IN (" + ids + ")" + " AND " + AnswerDao.Properties.ExamId.columnName + " IS NULL";
            database.execSQL(sql);
            result = true;
        } catch (SQLException e) {
            e.printStackTrace();

            result = false;
        }

        return result;
    }

    public boolean updateAnswerData(List<Answer> answerList) {
        Database database = getWriteDaoSession().getDatabase();
        boolean result;

        database.beginTransaction();
        try {
            String ids = "";
            for (Answer answer : answerList) {
                // Builds "3,7," for ids 3 and 7, and the substring below drops the trailing comma.
                // An empty list makes that substring throw StringIndexOutOfBoundsException, which
                // the catch does not handle.
                ids += answer.getId() + ",";
            }
            ids = ids.substring(0, ids.length() - 1);
            // Deleting the old practice rows first lets insertInTx add the new ones under the same
            // ids.
            String sql = " DELETE FROM ANSWER WHERE " + AnswerDao.Properties.Id.columnName + " IN ( " + ids + " )" + " AND " + AnswerDao.Properties.ExamId.columnName + " IS NULL";
            database.execSQL(sql);
            getWriteDaoSession().getAnswerDao().insertInTx(answerList);
            // Reached only when both steps succeed; endTransaction in finally then commits, and
            // otherwise rolls back.
            database.setTransactionSuccessful();
            result = true;
        } catch (SQLException e) {
            e.printStackTrace();

            result = false;
        } finally {
            database.endTransaction();
        }

        return result;
    }

    /**
     * 查询指定题目的答案
     */
    public List<Answer> getAnswerListByPractice(Question question) {
        if (question == null) {
            return new ArrayList<>();
        }
        QueryBuilder<Answer> queryBuilder = getReadDaoSession().getAnswerDao().queryBuilder();

        return queryBuilder.where(AnswerDao.Properties.QuestionId.eq(question.getId()))
                .where(AnswerDao.Properties.BankId.eq(question.getBankId()))
                .where(AnswerDao.Properties.ExamId.isNull()).list();
    }

}
