/*
 * Fetches the signed-in user's exams page by page, filtered by a completion value set through
 * setComplete. Each page goes to the list listener as a refresh or a load-more. getRequestListener
 * is overridden, so the request built in getList reports to this class's own paging listener,
 * which advances the inherited page index after each non-null page.
 */
package cn.galvedex.exam.presenter.exam;

import android.content.Context;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.presenter.QueryListListener;
import cn.galvedex.base.presenter.QueryListPresenter;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.exam.ExamRequestFunc;
import cn.galvedex.exam.model.server.exam.IExamRequest;
import cn.galvedex.exam.model.server.vo.ExamRecordVO;
import cn.galvedex.exam.model.server.vo.PagerVO;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的考试
 */
public class ExamPresenter extends QueryListPresenter<ExamRecordVO> {
    private String complete;
    private QueryListListener<ExamRecordVO> queryListListener;

    public ExamPresenter(Context context, QueryListListener<ExamRecordVO> listListener) {
        super(context, listListener);
        this.queryListListener = listListener;
    }

    /**
     * The value is read when the request's observable is built, so set it before calling getList.
     * It is sent as is, null included.
     */
    public void setComplete(String complete) {
        this.complete = complete;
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
                // The parameters are built inside getObservable, so they use pageIndex and
                // complete as they stand when the request starts.
                Map<String, Object> params = new HashMap<>();
                params.put("currentPage", pageIndex);
                params.put("pageSize", ROWS);
                params.put("complete", complete);
                return examRequest.getMyExamList(params);
            }
        };
        requestFunc.setShowProgress(isShowProgress);
        BaseRequestServer.getInstance().request(requestFunc);
    }

    private RequestListener requestListener = new RequestListener<PagerVO<ExamRecordVO>>() {
        @Override
        public void onRequestSuccess(PagerVO<ExamRecordVO> pagerVO) {
            // A null page after the first means the end of the list, and a null first page means
            // an empty list.
            if (pageIndex != 1 && pagerVO == null) {//没有更多数据
                queryListListener.listNoMoreData();
                return;
            } else if (pagerVO == null) {//第一页数据为 null
                queryListListener.refreshListSuccess(new ArrayList<>());
                return;
            }
            List<ExamRecordVO> beanList = pagerVO.getContent();
            // Page 1 replaces the list and later pages append to it. For example, once pages 1 and
            // 2 have arrived, pageIndex is 3.
            if (pageIndex == 1) {
                queryListListener.refreshListSuccess(beanList);
            } else {
                queryListListener.loadMoreListSuccess(beanList);
            }
            // The page index is advanced only here, so a failure or a null page leaves it
            // unchanged and a retry asks for the same page.
            pageIndex++;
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
