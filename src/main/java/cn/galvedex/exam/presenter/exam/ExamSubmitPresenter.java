/*
 * Submits a finished exam to the server and, once the server accepts it, clears that exam's
 * locally stored data. submitExam gathers into one parameter map the exam's identifiers, the
 * switch-time record kept in the local exam record, and each question's answer from the local
 * question store. It then hands a request function to the shared request server. Success and
 * failure go to the ISubmitExam callback given at construction; a cancelled request reaches that
 * callback with neither.
 */
package cn.galvedex.exam.presenter.exam;

import android.content.Context;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.util.StringUtils;
import cn.galvedex.exam.model.database.bean.ExamRecord;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.model.database.helper.AnswerHelper;
import cn.galvedex.exam.model.database.helper.ExamRecordHelper;
import cn.galvedex.exam.model.database.helper.PagerToPartHelper;
import cn.galvedex.exam.model.database.helper.QuestionHelper;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.exam.ExamRequestFunc;
import cn.galvedex.exam.model.server.exam.IExamRequest;
import cn.galvedex.exam.model.server.vo.ExamQuestionVO;
import cn.galvedex.exam.model.server.vo.ExamRecordVO;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamSubmitPresenter {
    private Context context;

    public ExamSubmitPresenter(Context context, ISubmitExam iSubmitExam) {
        this.context = context;
        this.iSubmitExam = iSubmitExam;
    }

    private ISubmitExam iSubmitExam;

    public void submitExam(final ExamRecordVO examRecordVO) {

        // The local record is read only for its switch-time record; when no row exists for this
        // exam, the key is left out of the map rather than sent as null.
        ExamRecord examRecord = ExamRecordHelper.getInstance().queryByExamId(examRecordVO.getExamId());
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("startTime", examRecordVO.getStartTime());
        paramMap.put("examId", examRecordVO.getExamId());
        paramMap.put("id", examRecordVO.getId());
        if (examRecord != null) {
            paramMap.put("switchTimeRecord", examRecord.getSwitchTimeRecord());
        }
        // The answer list is read from the local question store now, on the calling thread, before
        // the request is built.
        paramMap.put("question", createData(examRecordVO.getExamId()));
        ExamRequestFunc examRecordVORequestFunc = new ExamRequestFunc(context, new RequestListener() {
            @Override
            public void onRequestSuccess(Object result) {

                // Local cleanup runs only after the server accepts the submission, so a failed
                // submit keeps every answer on the device for another try; the view hears of
                // success only after all four deletions.
                PagerToPartHelper.getInstance().deletePagerToPartByExamId(examRecordVO.getExamId());
                QuestionHelper.getInstance().deleteQuestionByExamId(examRecordVO.getExamId());
                AnswerHelper.getInstance().deleteAnswerByExamId(examRecordVO.getExamId());
                ExamRecordHelper.getInstance().deleteByExamId(examRecordVO.getExamId());
                iSubmitExam.submitExamSuccess();
            }

            @Override
            public void onRequestFailure(String errorMsg) {
                iSubmitExam.submitExamFailed(errorMsg);
            }

            // A cancelled submit deletes nothing and reports nothing to iSubmitExam.
            @Override
            public void onRequestCancel() {

            }
        }) {
            @Override
            public Observable getObservable(IExamRequest request) {
                return request.submitExam(paramMap);
            }
        };

        BaseRequestServer.getInstance().request(examRecordVORequestFunc);
    }

    public interface ISubmitExam {
        void submitExamSuccess();

        void submitExamFailed(String errorMsg);
    }

    /**
     * 组装提交的答案，去除考生答案中的逗号
     */
    private List<ExamQuestionVO> createData(Long examId) {
        List<ExamQuestionVO> examQuestionVOList = new ArrayList<ExamQuestionVO>();
        List<Question> questionList = QuestionHelper.getInstance().getQuestionListByExamId(examId);
        if (questionList != null && questionList.size() > 0) {
            for (Question question : questionList) {
                String examineeAnswer = question.getExamineeAnswer();
                // Commas are stripped from the answer, so "A,B,C" is sent as "ABC"; null or blank
                // answers pass through unchanged, and a null or empty question list yields an
                // empty list.
                if (StringUtils.isNotBlank(examineeAnswer) && examineeAnswer.contains(",")) {
                    examineeAnswer = examineeAnswer.replaceAll(",", "");
                }
                examQuestionVOList.add(new ExamQuestionVO(question.getId(), examineeAnswer));
            }
        }
        return examQuestionVOList;
    }
}
