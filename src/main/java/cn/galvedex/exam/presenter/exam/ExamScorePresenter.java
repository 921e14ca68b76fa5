/*
 * Fetches the user's exam score records page by page and hands them to the list listener, the
 * first page as a refresh and later pages as load-more. getList sends the inherited page index and
 * page size. The overriding getRequestListener supplies the paging listener below, which advances
 * the page index after each non-null page.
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
 * 成绩查询部分
 */
public class ExamScorePresenter extends QueryListPresenter<ExamRecordVO> {
    private QueryListListener<ExamRecordVO> queryListListener;

    public ExamScorePresenter(Context context, QueryListListener<ExamRecordVO> listListener) {
        super(context, listListener);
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
                // The parameters are built when the observable is requested, so the current
                // pageIndex is sent, with no filter added.
                Map<String, Object> params = new HashMap<>();
                params.put("currentPage", pageIndex);
                params.put("pageSize", ROWS);
                return examRequest.getScoreExamList(params);
            }
        };
        requestFunc.setShowProgress(isShowProgress);
        BaseRequestServer.getInstance().request(requestFunc);
    }

    private RequestListener requestListener = new RequestListener<PagerVO<ExamRecordVO>>() {
        @Override
        public void onRequestSuccess(PagerVO<ExamRecordVO> pagerVO) {
            // A null page after page 1 ends paging, and a null page 1 shows an empty list.
            if (pageIndex != 1 && pagerVO == null) {//没有更多数据
                queryListListener.listNoMoreData();
                return;
            } else if (pagerVO == null) {//第一页数据为 null
                queryListListener.refreshListSuccess(new ArrayList<>());
                return;
            }
            List<ExamRecordVO> beanList = pagerVO.getContent();
            if (pageIndex == 1) {
                queryListListener.refreshListSuccess(beanList);
            } else {
                queryListListener.loadMoreListSuccess(beanList);
            }
            // The page index is not advanced on null pages or failures, so a retry asks for the
            // same page again.
            pageIndex++;
        }

        @Override
        public void onRequestFailure(String msg) {
            // The failure is shown as a toast and also passed to the listener, so the list can
            // leave its loading state.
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
