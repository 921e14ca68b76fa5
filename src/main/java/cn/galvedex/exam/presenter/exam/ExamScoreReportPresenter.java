/*
 * Loads the score report of a single exam record, chosen by the id given at construction, as a
 * list of paper parts with their questions. Every non-null result goes to refreshListSuccess, and
 * the page index is never advanced here. Before delivery, each question is given its part's name,
 * count, score and remark, plus a running number across the whole report.
 */
package cn.galvedex.exam.presenter.exam;

import android.content.Context;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.presenter.QueryListListener;
import cn.galvedex.base.presenter.QueryListPresenter;
import cn.galvedex.exam.model.database.bean.PaperToPart;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.exam.ExamRequestFunc;
import cn.galvedex.exam.model.server.exam.IExamRequest;
import cn.galvedex.exam.model.server.vo.PagerVO;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 成绩报告
 */
public class ExamScoreReportPresenter extends QueryListPresenter<PaperToPart> {
    /**
     * This is sent as the only request parameter and stays fixed for the presenter's lifetime.
     */
    private Long id;
    private QueryListListener<PaperToPart> queryListListener;

    public ExamScoreReportPresenter(Context context, Long id, QueryListListener<PaperToPart> listListener) {
        super(context, listListener);
        this.id = id;
        this.queryListListener = listListener;
    }

    /**
     * 获取列表
     *
     * @param isShowProgress
     */
    @Override
    public void getList(boolean isShowProgress) {
        ExamRequestFunc requestFunc = new ExamRequestFunc(context, getRequestListener()) {
            @Override
            public Observable getObservable(IExamRequest examRequest) {
                Map<String, Object> params = new HashMap<>();
                params.put("id", id);
                return examRequest.getScoreReportExamList(params);
            }
        };
        requestFunc.setShowProgress(isShowProgress);
        BaseRequestServer.getInstance().request(requestFunc);
    }

    private RequestListener requestListener = new RequestListener<PagerVO<PaperToPart>>() {
        @Override
        public void onRequestSuccess(PagerVO<PaperToPart> pagerVO) {
            // The running question number restarts at 1 with each reply.
            int count = 1;
            if (pageIndex != 1 && pagerVO == null) {//没有更多数据
                queryListListener.listNoMoreData();
                return;
            } else if (pagerVO == null) {//第一页数据为 null
                queryListListener.refreshListSuccess(new ArrayList<>());
                return;
            }
            List<PaperToPart> beanList = pagerVO.getListPaperToPart();
            // A reply without a part list is shown as an empty list, not as a failure.
            if (beanList == null) {
                queryListListener.refreshListSuccess(new ArrayList<>());
                return;
            }
            //计算是第几个问题
            if (beanList.size() > 0) {
                for (PaperToPart paperToPart : beanList) {
                    List<Question> questionList = paperToPart.getQuestionList();
                    if (questionList != null && questionList.size() > 0) {
                        // Unlike the exam paper load, every question here gets the part remark,
                        // not just the first. Parts of 2 and 4 questions get indexes 1–2 and then
                        // 3–6, and parts without questions pass through unchanged.
                        for (Question question : questionList) {
                            question.setPartName(paperToPart.getName());
                            question.setPartCount(paperToPart.getPartCount());
                            question.setPartScore(paperToPart.getPartScore());
                            question.setPartRemark(paperToPart.getRemark());
                            question.setIndex(count++);
                        }
                    }
                }
            }
            // The whole report is always delivered as a refresh, never as load-more.
            queryListListener.refreshListSuccess(beanList);
        }

        @Override
        public void onRequestFailure(String msg) {
            ToastUtils.showLong(msg);
            queryListListener.getListFailed(msg);
        }

        @Override
        public void onRequestCancel() {
            queryListListener.requestListCancel();
        }
    };

    @Override
    public RequestListener getRequestListener() {
        return requestListener;
    }
}
