/*
 * Keeps per-exam progress records, grouped by exam id. Callers can ask whether any record exists,
 * list all records or fetch one by exam. They can also delete an exam's rows and store the current
 * position reached in an exam.
 */
package cn.galvedex.exam.model.database.helper;

import cn.galvedex.exam.model.database.bean.ExamRecord;
import cn.galvedex.exam.model.database.dao.ExamRecordDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ExamRecordHelper extends DBHelper<ExamRecord> {
    private static ExamRecordHelper instance;

    private ExamRecordHelper() {
    }

    public static ExamRecordHelper getInstance() {
        if (instance == null) {
            synchronized (ExamRecordHelper.class) {
                if (instance == null) {
                    instance = new ExamRecordHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 检查缓存是否存在
     */
    public boolean checkExamRecord() {
        QueryBuilder<ExamRecord> queryBuilder = getReadDaoSession().getExamRecordDao().queryBuilder();
        // True when the table holds at least one record for any exam.
        return queryBuilder.count() > 0;
    }

    public List<ExamRecord> queryAll() {
        QueryBuilder<ExamRecord> queryBuilder = getReadDaoSession().getExamRecordDao().queryBuilder();
        return queryBuilder.list();
    }

    public ExamRecord queryByExamId(Long examId) {
        QueryBuilder<ExamRecord> queryBuilder = getReadDaoSession().getExamRecordDao().queryBuilder();
        // Several rows can share an exam id; only the first is returned, or null when none match.
        List<ExamRecord> list = queryBuilder.where(ExamRecordDao.Properties.ExamId.eq(examId)).list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public void deleteByExamId(Long examId) {
        getWriteDaoSession().getExamRecordDao().getDatabase().execSQL("DELETE FROM EXAM_RECORD WHERE " + ExamRecordDao.Properties.ExamId.columnName + " = " + examId);
    }

    /**
     * 修改 考试 当前位置
     */
    public void updateCurrentPosition(Long examId, int position) {
        String sql = " UPDATE EXAM_RECORD SET " + ExamRecordDao.Properties.CurrentPosition.columnName + " = ? WHERE " + ExamRecordDao.Properties.ExamId.columnName + " = ?";
        // Values are bound as parameters. Every row of that exam gets the new position, and
        // nothing changes when the exam has no record.
        getWriteDaoSession().getExamRecordDao().getDatabase().execSQL(sql, new Object[]{position, examId});
    }
}
