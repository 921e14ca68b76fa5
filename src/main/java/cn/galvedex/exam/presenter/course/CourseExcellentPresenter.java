/*
 * Pages course lists through the shared BaseRequestServer. getList reads the inherited pageIndex
 * and ROWS and chooses an endpoint from the id field. The requestListener field then turns each
 * paged response into a refresh, an append or an end-of-list signal on the QueryListListener.
 * pageIndex is advanced only in that callback, so building requests and handling results have to
 * stay in step.
 */
package cn.galvedex.exam.presenter.course;

import android.content.Context;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.presenter.QueryListListener;
import cn.galvedex.base.presenter.QueryListPresenter;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.course.CourseRequestFunc;
import cn.galvedex.exam.model.server.course.ICourseRequest;
import cn.galvedex.exam.model.server.vo.CourseVO;
import cn.galvedex.exam.model.server.vo.PagerVO;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages the learn list, or the courses of the type given to setId, and reports each page to the list
 * listener.
 */
public class CourseExcellentPresenter extends QueryListPresenter<CourseVO> {
    private QueryListListener<CourseVO> queryListListener;
    private Long id;
    /**
     * Page 1 always refreshes, with an empty list when vo is null. A later page with a null vo
     * reports that there is no more data.
     */
    private RequestListener requestListener = new RequestListener<PagerVO<CourseVO>>() {
        @Override
        public void onRequestSuccess(PagerVO<CourseVO> vo) {
            if (pageIndex == 1 || vo != null) {
                if (vo == null) {
                    queryListListener.refreshListSuccess(new ArrayList<CourseVO>());
                } else {
                    List<CourseVO> list = vo.getContent();
                    if (pageIndex == 1) {
                        queryListListener.refreshListSuccess(list);
                    } else {
                        queryListListener.loadMoreListSuccess(list);
                    }
                    // The index only advances on a non-null response, so a retry after a failure
                    // asks for the same page.
                    pageIndex++;
                }
            } else {
                queryListListener.listNoMoreData();
            }
        }

        @Override
        public void onRequestFailure(String message) {
            // The message is toasted here as well as forwarded to getListFailed.
            ToastUtils.showLong(message);
            queryListListener.getListFailed(message);
        }

        @Override
        public void onRequestCancel() {
            queryListListener.requestListCancel();
        }
    };

    public CourseExcellentPresenter(Context context, QueryListListener<CourseVO> queryListListener) {
        super(context, queryListListener);
        this.queryListListener = queryListListener;
    }

    /**
     * Passing null switches getList back to the learn list rather than a course type.
     */
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void getList(boolean showProgress) {
        CourseRequestFunc requestFunc = new CourseRequestFunc(context, getRequestListener()) {
            @Override
            public Observable getObservable(ICourseRequest server) {
                Map<String, Object> map = new HashMap<>();
                map.put("currentPage", pageIndex);
                map.put("pageSize", ROWS);
                // With a course-type id, the courses of that type.
                if (id != null) {
                    map.put("curriculumTypeId", id);
                    return server.getCourseListById(map);
                }
                // With no id, the learn list is paged with only currentPage and pageSize.
                return server.getMyLearnList(map);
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
