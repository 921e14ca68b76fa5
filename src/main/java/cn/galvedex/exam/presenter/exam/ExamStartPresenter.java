/*
 * Tells the server that an exam attempt is starting, sending the exam id and the exam record's id,
 * and reports the outcome through IStartExam. The reply body is ignored, so any success counts. A
 * failure passes the server's message on, and cancel reports nothing. No progress dialog is shown.
 */
package cn.galvedex.exam.presenter.exam;

import android.content.Context;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.exam.ExamRequestFunc;
import cn.galvedex.exam.model.server.exam.IExamRequest;
import cn.galvedex.exam.model.server.vo.ExamRecordVO;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ExamStartPresenter {

    private Context context;
    private IStartExam iStartExam;

    public ExamStartPresenter(Context context, IStartExam iStartExam) {
        this.context = context;
        this.iStartExam = iStartExam;
    }

    /**
     * 开始考试
     */
    public void starExam(ExamRecordVO examRecordVO) {
        Map<String, Object> params = new HashMap<>();
        params.put("examId", examRecordVO.getExamId());
        params.put("id", examRecordVO.getId());
        ExamRequestFunc requestFunc = new ExamRequestFunc(context, new RequestListener() {
            @Override
            public void onRequestSuccess(Object o) {
                iStartExam.startExamSuccess();
            }

            @Override
            public void onRequestFailure(String msg) {
                iStartExam.startExamFailed(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        }) {
            @Override
            public Observable getObservable(IExamRequest examRequest) {
                return examRequest.starExam(params);
            }
        };
        requestFunc.setShowProgress(false);
        BaseRequestServer.getInstance().request(requestFunc);
    }

    /**
     * The caller implements this to learn whether the start request succeeded.
     */
    public interface IStartExam {
        void startExamSuccess();

        void startExamFailed(String msg);
    }
}
