/*
 * Manages cached paper parts per exam and decides whether a cached exam still belongs to the
 * current sitting, identified by the record's id stored as ResitId. When it does not, this helper
 * clears that exam's paper parts, questions, answers and exam record through the other helpers.
 */
package cn.galvedex.exam.model.database.helper;

import cn.galvedex.exam.model.database.bean.PaperToPart;
import cn.galvedex.exam.model.database.dao.PaperToPartDao;
import cn.galvedex.exam.model.server.vo.ExamRecordVO;

import com.blankj.utilcode.util.LogUtils;

import java.util.List;

public class PagerToPartHelper extends DBHelper<PaperToPart> {

    private static PagerToPartHelper instance;

    private PagerToPartHelper() {
    }

    public static PagerToPartHelper getInstance() {
        if (instance == null) {
            synchronized (PagerToPartHelper.class) {
                if (instance == null) {
                    instance = new PagerToPartHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 检查该考试是否有缓存
     */
    public boolean checkExistByExamId(ExamRecordVO examRecordVO) {

        // The cache is valid only when rows match both the exam id and the record id used as
        // ResitId.
        if (getReadDaoSession().getPaperToPartDao().queryBuilder().where(PaperToPartDao.Properties.ExamId.eq(examRecordVO.getExamId()))
                .where(PaperToPartDao.Properties.ResitId.eq(examRecordVO.getId()))
                .count() > 0) {
            return true;
        }
        // Runs only on a miss, so stale rows of an earlier sitting are dropped before the caller
        // caches again.
        deleteIfResitChanged(examRecordVO);
        return false;
    }

    /**
     * 检查重考id是否相同，如果不相同 从数据库中 删除掉
     */
    public void deleteIfResitChanged(ExamRecordVO examRecordVO) {
        // Example: cached rows have ExamId 5 and ResitId 2, and the record has examId 5 and id 3.
        // The first count is 0 and this one is positive, so all exam-5 data is deleted. When the
        // exam has no rows, nothing is deleted.
        if (getReadDaoSession().getPaperToPartDao().queryBuilder().where(PaperToPartDao.Properties.ExamId.eq(examRecordVO.getExamId()))
                .where(PaperToPartDao.Properties.ResitId.notEq(examRecordVO.getId()))
                .count() > 0) {
            LogUtils.a("删除上一场缓存的试卷");
            deletePagerToPartByExamId(examRecordVO.getExamId());
            QuestionHelper.getInstance().deleteQuestionByExamId(examRecordVO.getExamId());
            AnswerHelper.getInstance().deleteAnswerByExamId(examRecordVO.getExamId());
            ExamRecordHelper.getInstance().deleteByExamId(examRecordVO.getExamId());
        }
    }


    public List<PaperToPart> getPagerToPartListByExamId(Long examId) {
        return getReadDaoSession().getPaperToPartDao().queryBuilder().where(PaperToPartDao.Properties.ExamId.eq(examId)).list();
    }

    /**
     * 根据考试id 删除所有试卷
     */
    public void deletePagerToPartByExamId(Long examId) {
        String sql = "DELETE FROM PAPER_TO_PART WHERE " + PaperToPartDao.Properties.ExamId.columnName + " = ?";
        getWriteDaoSession().getDatabase().execSQL(sql, new Object[]{examId});
    }


}
