/*
 * Stores and reads per-question practice records, keyed by question id and practice mode, through
 * the greenDAO sessions supplied by DBHelper. Most queries and deletes take the mode from
 * PracticeTypeEnum.getCurrentPracticeType(). The raw SQL joins with QUESTION also filter on
 * QuestionTypeEnum.getCurrentQuestionType(), so callers must set both current values before
 * calling. Answers are written through insertOrReplaceRecord and replaceRecord, and favourites are
 * toggled by insertOrDeleteCollect. The counting methods work per bank and consider only rows
 * whose exam id column is null, through either getModelCountBuilder or raw SQL with cursor row
 * counts.
 */
package cn.galvedex.exam.model.database.helper;

import android.database.Cursor;

import cn.galvedex.exam.model.database.bean.PracticeRecord;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.model.database.dao.PracticeRecordDao;
import cn.galvedex.exam.model.database.dao.QuestionDao;
import cn.galvedex.exam.model.enums.PracticeTypeEnum;
import cn.galvedex.exam.model.enums.QuestionTypeEnum;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Singleton helper; obtain it through getInstance rather than the private constructor.
 */
public class PracticeRecordHelper extends DBHelper<PracticeRecord> {

    /**
     * Created lazily by getInstance and shared by all callers afterwards.
     */
    private static PracticeRecordHelper instance;

    private PracticeRecordHelper() {
    }

    /**
     * The first null check avoids locking once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static PracticeRecordHelper getInstance() {
        if (instance == null) {
            synchronized (PracticeRecordHelper.class) {
                if (instance == null) {
                    instance = new PracticeRecordHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 插入或更新对应的模的数据
     *
     * @param question
     * @param modelType          模式类型
     * @param isRightInteger 是否正确
     */
    public void insertOrReplaceRecord(Question question, int modelType, Integer isRightInteger) {
        // Looks up the one record for this question in the given mode. greenDAO's unique() returns
        // null when nothing matches and throws if more than one row matches.
        PracticeRecord record = getReadDaoSession().getPracticeRecordDao().queryBuilder()
                .where(PracticeRecordDao.Properties.QuestionId.eq(question.getId()))
                .where(PracticeRecordDao.Properties.ModelId.eq(modelType))
                .unique();

        if (record == null) {
            // 创建做题记录
            if (modelType == PracticeTypeEnum.getCurrentPracticeType().getValue()) {
                record = new PracticeRecord(question.getId(), modelType, question.getBankId(), question.getExamineeAnswer(), isRightInteger);
            } else {
                record = new PracticeRecord(question.getId(), modelType, question.getBankId(), isRightInteger);
            }

            // In favourite mode a new record is written only if the question is marked as
            // collected, so answering an uncollected question there leaves no favourite entry.
            if (modelType == PracticeTypeEnum.FAVORITE_PRACTICE.getValue()) {
                if (question.isCollect()) {// 更新收藏数据方法
                    replaceRecord(record);
                }
            } else {
                replaceRecord(record);
            }
        } else {
            // An existing record is updated only for the current mode; for any other mode it is
            // left unchanged.
            if (modelType == PracticeTypeEnum.getCurrentPracticeType().getValue()) {
                record.setExamineeAnswer(question.getExamineeAnswer());
                record.setIsCorrect(isRightInteger);
                replaceRecord(record);
            }
        }
    }

    /**
     * 更新/添加做题记录数据
     *
     * @param record
     */
    public void replaceRecord(PracticeRecord record) {
        // insertOrReplace overwrites a row with the same key instead of adding a duplicate, which
        // lets callers use it for both new and changed records.
        getReadDaoSession().getPracticeRecordDao().insertOrReplace(record);
    }

    /**
     * 收藏模式的增/删 操作
     *
     * @param question
     */
    public void insertOrDeleteCollect(Question question) {
        PracticeRecord practiceRecord = getReadDaoSession().getPracticeRecordDao().queryBuilder()
                .where(PracticeRecordDao.Properties.QuestionId.eq(question.getId()))
                .where(PracticeRecordDao.Properties.ModelId.eq(PracticeTypeEnum.FAVORITE_PRACTICE.getValue()))
                .unique();

        // Acts as a toggle: an existing favourite record is deleted, otherwise one is inserted, so
        // two calls in a row restore the starting state.
        if (practiceRecord != null) { // 是收藏,则取消收藏
            getReadDaoSession().getPracticeRecordDao().delete(practiceRecord);
        } else { // 则去收藏
            practiceRecord = new PracticeRecord(question.getId(), PracticeTypeEnum.FAVORITE_PRACTICE.getValue(), question.getBankId());
            getReadDaoSession().getPracticeRecordDao().insert(practiceRecord);
        }
    }

    public void deleteRecordData(Long id) {
        // Removes one question's record for the current mode only. The id is concatenated into the
        // SQL text, so a null id becomes "= null", which matches no row.
        getWriteDaoSession().getDatabase().execSQL(" DELETE FROM PRACTICE_RECORD" +
                " WHERE " + PracticeRecordDao.Properties.QuestionId.columnName +
                " = " + id + " AND " + QuestionDao.Properties.ExamId.columnName + " IS NULL " +
                " AND " + PracticeRecordDao.Properties.ModelId.columnName +
                " = " + PracticeTypeEnum.getCurrentPracticeType().getValue());
    }

    public void deleteRecordByBankId(Long bankId) {
        // Which clearing rule applies depends on the current mode; any mode not listed in the
        // switch does nothing.
        switch (PracticeTypeEnum.getCurrentPracticeType()) {
            case HARD_PRACTICE:
            case NORMAL_PRACTICE:
                getWriteDaoSession().getDatabase().execSQL(" DELETE FROM PRACTICE_RECORD" +
                        " WHERE " + PracticeRecordDao.Properties.BankId.columnName +
                        " = " + bankId + " AND " + QuestionDao.Properties.ExamId.columnName + " IS NULL " +
                        " AND " + PracticeRecordDao.Properties.ModelId.columnName +
                        " = " + PracticeTypeEnum.getCurrentPracticeType().getValue());
                break;
            case WRONG_PRACTICE:// 错题、收藏模式保留记录，只清空作答结果
            case FAVORITE_PRACTICE:
                // Setting the correctness column to NULL makes these rows drop out of
                // queryModelHasDoneCount and queryModelCorrectCount, while queryModelCount still
                // counts them.
                getWriteDaoSession().getDatabase().execSQL(" UPDATE PRACTICE_RECORD" +
                        " SET " + PracticeRecordDao.Properties.IsCorrect.columnName +
                        " = NULL, " + PracticeRecordDao.Properties.ExamineeAnswer.columnName +
                        " ='' " + " WHERE " + PracticeRecordDao.Properties.BankId.columnName +
                        " = " + bankId + " AND " + QuestionDao.Properties.ExamId.columnName
                        + " IS NULL AND " + PracticeRecordDao.Properties.ModelId.columnName +
                        " = " + PracticeTypeEnum.getCurrentPracticeType().getValue());
                break;
            // The IN list comes from queryModelTypeQuestionIds, so only records for questions of
            // the current question type in this bank are deleted.
            case TYPE_PRACTICE:// 专项练习只删除当前这一类题
                // When no records match, GROUP_CONCAT yields NULL and the list becomes "IN (null
                // )". That comparison is never true in SQL, so nothing is deleted.
                getWriteDaoSession().getDatabase().execSQL(" DELETE FROM PRACTICE_RECORD" +
                        " WHERE " + PracticeRecordDao.Properties.BankId.columnName +
                        " = " + bankId + " AND " + QuestionDao.Properties.ExamId.columnName + " IS NULL " +
                        " AND " + PracticeRecordDao.Properties.ModelId.columnName +
                        " = " + PracticeTypeEnum.getCurrentPracticeType().getValue() +
                        " AND " + PracticeRecordDao.Properties.QuestionId.columnName +
                        " IN (" + queryModelTypeQuestionIds(bankId) + " )");
                break;
        }
    }

    /**
     * Returns the record for this question in the current mode, or null if it has not been
     * recorded yet.
     */
    public PracticeRecord queryModelRecord(Long questionId) {
        return getReadDaoSession().getPracticeRecordDao().queryBuilder()
                .where(PracticeRecordDao.Properties.QuestionId.eq(questionId))
                .where(PracticeRecordDao.Properties.ModelId.eq(PracticeTypeEnum.getCurrentPracticeType().getValue()))
                .unique();
    }

    /**
     * 查询当前模式已经做过的题目数
     *
     * @param bankId
     * @return
     */
    public int queryModelHasDoneCount(Long bankId) {
        // Counts by loading every matching entity and taking the list size; the count grows with
        // the number of rows loaded.
        return getModelCountBuilder(bankId)
                .where(PracticeRecordDao.Properties.IsCorrect.isNotNull())
                .list().size();
    }

    /**
     * 查询当前题型在当前模式下有记录的题目id，以逗号分隔
     *
     * @param bankId
     * @return
     */
    public String queryModelTypeQuestionIds(Long bankId) {
        // GROUP_CONCAT folds all matching question ids into one comma-separated value, for example
        // "3,7,12". It produces a single row, ready to paste into an IN list.
        String sql = "SELECT GROUP_CONCAT(" + QuestionDao.Properties.Id.columnName + ") as ids FROM " +
                "QUESTION INNER JOIN PRACTICE_RECORD" +
                " ON " + QuestionDao.Properties.Id.columnName + " = " + PracticeRecordDao.Properties.QuestionId.columnName +
                " WHERE QUESTION." + QuestionDao.Properties.BankId.columnName + "=" + bankId +
                " AND QUESTION." + QuestionDao.Properties.ExamId.columnName + " IS NULL " +
                " AND QUESTION." + QuestionDao.Properties.Type.columnName + " = " + QuestionTypeEnum.getCurrentQuestionType().getValue() +
                " AND PRACTICE_RECORD." + PracticeRecordDao.Properties.ModelId.columnName + "=" + PracticeTypeEnum.getCurrentPracticeType().getValue();
        Cursor cursor = getReadDaoSession().getDatabase().rawQuery(sql, null);
        // The aggregate returns one row, so the loop reads it once. With no matches the column is
        // NULL, getString returns null, and the method returns null rather than the initial value.
        String questionIds = "";
        while (cursor.moveToNext()) {
            questionIds = cursor.getString(0);
        }
        cursor.close();
        return questionIds;
    }

    /**
     * 获取当前题型下做过的题目总数
     *
     * @param bankId
     * @return
     */
    public int queryTypeHasDoneCount(Long bankId) {
        // Counts the joined rows whose correctness is set, restricted to the current question type
        // and mode in this bank, using the cursor's row count.
        String sql = "SELECT PRACTICE_RECORD.* FROM " +
                "QUESTION INNER JOIN PRACTICE_RECORD" +
                " ON " + QuestionDao.Properties.Id.columnName + " = " + PracticeRecordDao.Properties.QuestionId.columnName +
                " WHERE QUESTION." + QuestionDao.Properties.BankId.columnName + "=" + bankId +
                " AND QUESTION." + QuestionDao.Properties.ExamId.columnName + " IS NULL " +
                " AND QUESTION." + QuestionDao.Properties.Type.columnName + " = " + QuestionTypeEnum.getCurrentQuestionType().getValue() +
                " AND PRACTICE_RECORD." + PracticeRecordDao.Properties.IsCorrect.columnName + " NOT NULL " +
                " AND PRACTICE_RECORD." + PracticeRecordDao.Properties.ModelId.columnName + "=" + PracticeTypeEnum.getCurrentPracticeType().getValue();
        Cursor cursor = getReadDaoSession().getDatabase().rawQuery(sql, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * 获取当前题型下做过的正确的题目总数
     *
     * @param bankId
     * @return
     */
    public int queryTypeRightCount(Long bankId) {
        // Same join as queryTypeHasDoneCount, but only rows marked correct (value 1) are counted.
        String sql = "SELECT PRACTICE_RECORD.* FROM " +
                "QUESTION INNER JOIN PRACTICE_RECORD" +
                " ON " + QuestionDao.Properties.Id.columnName + " = " + PracticeRecordDao.Properties.QuestionId.columnName +
                " WHERE QUESTION." + QuestionDao.Properties.BankId.columnName + "=" + bankId +
                " AND QUESTION." + QuestionDao.Properties.ExamId.columnName + " IS NULL " +
                " AND QUESTION." + QuestionDao.Properties.Type.columnName + " = " + QuestionTypeEnum.getCurrentQuestionType().getValue() +
                " AND PRACTICE_RECORD." + PracticeRecordDao.Properties.IsCorrect.columnName + "=1" +
                " AND PRACTICE_RECORD." + PracticeRecordDao.Properties.ModelId.columnName + "=" + PracticeTypeEnum.getCurrentPracticeType().getValue();
        Cursor cursor = getReadDaoSession().getDatabase().rawQuery(sql, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * 查询当前模式已经正确的题目数
     *
     * @param bankId
     * @return
     */
    public int queryModelCorrectCount(Long bankId) {
        // Adds the correct-only filter to the shared base query; greenDAO combines successive
        // where calls with AND.
        return getModelCountBuilder(bankId)
                .where(PracticeRecordDao.Properties.IsCorrect.eq(1))
                .list().size();
    }

    /**
     * 查询当前模式有多少题目
     *
     * @param bankId
     * @return
     */
    public int queryModelCount(Long bankId) {
        // Counts every record of the current mode in the bank, whether or not it has been
        // answered.
        return getModelCountBuilder(bankId).list().size();
    }

    /**
     * 获取查询实例
     *
     * @param bankId
     * @return
     */
    private QueryBuilder getModelCountBuilder(Long bankId) {
        // Shared base filter: bank id, null exam id and current mode. Callers add further
        // conditions before calling list().
        return getWriteDaoSession().getPracticeRecordDao()
                .queryBuilder()
                .where(PracticeRecordDao.Properties.BankId.eq(bankId))
                .where(PracticeRecordDao.Properties.ExamId.isNull())
                .where(PracticeRecordDao.Properties.ModelId.eq(PracticeTypeEnum.getCurrentPracticeType().getValue()));
    }

}
