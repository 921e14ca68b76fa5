/*
 * Pages the exams available for enrollment. getList sends currentPage and pageSize from the
 * inherited pageIndex and ROWS through BaseRequestServer. The requestListener field then forwards
 * each page to the QueryListListener. There is no filter id, so every request differs only by its
 * page number.
 */
package cn.galvedex.exam.presenter.enroll;

import android.content.Context;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.presenter.QueryListListener;
import cn.galvedex.base.presenter.QueryListPresenter;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.exam.ExamRequestFunc;
import cn.galvedex.exam.model.server.exam.IExamRequest;
import cn.galvedex.exam.model.server.vo.PagerVO;
import cn.galvedex.exam.model.server.vo.enroll.EnrollListVO;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamEnrollPresenter extends QueryListPresenter<EnrollListVO> {
    private QueryListListener<EnrollListVO> queryListListener;
    /**
     * Same paging rules as the other list presenters: page 1 refreshes, even with an empty list
     * when vo is null, later pages append, and a null vo after page 1 signals the end.
     */
    private RequestListener requestListener = new RequestListener<PagerVO<EnrollListVO>>() {
        @Override
        public void onRequestSuccess(PagerVO<EnrollListVO> vo) {
            if (pageIndex == 1 || vo != null) {
                if (vo == null) {
                    queryListListener.refreshListSuccess(new ArrayList<EnrollListVO>());
                } else {
                    List<EnrollListVO> list = vo.getContent();
                    if (pageIndex == 1) {
                        queryListListener.refreshListSuccess(list);
                    } else {
                        queryListListener.loadMoreListSuccess(list);
                    }
                    // The index moves on only after a non-null page, so page 2 is requested next
                    // only once page 1 has arrived.
                    pageIndex++;
                }
            } else {
                // pageIndex is left as is here, so asking again repeats the same page.
                queryListListener.listNoMoreData();
            }
        }

        @Override
        public void onRequestFailure(String message) {
            // A long toast shows the failure before the listener is told.
            ToastUtils.showLong(message);
            queryListListener.getListFailed(message);
        }

        @Override
        public void onRequestCancel() {
            queryListListener.requestListCancel();
        }
    };

    public ExamEnrollPresenter(Context context, QueryListListener<EnrollListVO> queryListListener) {
        super(context, queryListListener);
        this.queryListListener = queryListListener;
    }

    @Override
    public void getList(boolean showProgress) {
        // Uses the exam request func rather than the course one, since the list comes from
        // IExamRequest.
        ExamRequestFunc requestFunc = new ExamRequestFunc(context, getRequestListener()) {
            @Override
            public Observable getObservable(IExamRequest server) {
                Map<String, Object> map = new HashMap<>();
                map.put("currentPage", pageIndex);
                map.put("pageSize", ROWS);
                return server.getEnrollExamList(map);
            }
        };
        requestFunc.setShowProgress(showProgress);
        BaseRequestServer.getInstance().request(requestFunc);
    }

    @Override
    public RequestListener getRequestListener() {
        return requestListener;
    }
}
