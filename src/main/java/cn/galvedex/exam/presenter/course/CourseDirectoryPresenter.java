/*
 * Loads the chapter list of one course a page at a time and records learning time for a course.
 * getList builds a page request from the inherited pageIndex and ROWS plus the id from setId, and
 * sends it through the shared BaseRequestServer. The result comes back to the requestListener
 * field, which sends it to the QueryListListener. pageIndex is shared between building the request
 * and handling its result, so a page counts as loaded only once a non-null response arrives.
 */
package cn.galvedex.exam.presenter.course;

import android.content.Context;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.presenter.QueryListListener;
import cn.galvedex.base.presenter.QueryListPresenter;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.course.CourseRequestFunc;
import cn.galvedex.exam.model.server.course.ICourseRequest;
import cn.galvedex.exam.model.server.vo.CourseDirectoryVO;
import cn.galvedex.exam.model.server.vo.PagerVO;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseDirectoryPresenter extends QueryListPresenter<CourseDirectoryVO> {
    private QueryListListener<CourseDirectoryVO> queryListListener;
    private Long id;
    /**
     * Maps each paged response onto the list listener. Page 1 is a refresh and later pages are
     * appended. A missing response past page 1 is treated as the end of the list.
     */
    private RequestListener requestListener = new RequestListener<PagerVO<CourseDirectoryVO>>() {
        @Override
        public void onRequestSuccess(PagerVO<CourseDirectoryVO> vo) {
            // A null vo on page 1 still refreshes, with an empty list, so the screen is cleared. A
            // null vo on page 3 skips to listNoMoreData.
            if (pageIndex == 1 || vo != null) {
                if (vo == null) {
                    queryListListener.refreshListSuccess(new ArrayList<CourseDirectoryVO>());
                } else {
                    List<CourseDirectoryVO> list = vo.getContent();
                    if (pageIndex == 1) {
                        queryListListener.refreshListSuccess(list);
                    } else {
                        queryListListener.loadMoreListSuccess(list);
                    }
                    // The page is only advanced after a non-null response. After a refresh of page
                    // 1 the next getList asks for page 2, while a null or failed page is asked for
                    // again.
                    pageIndex++;
                }
            } else {
                queryListListener.listNoMoreData();
            }
        }

        @Override
        public void onRequestFailure(String message) {
            // The message is both toasted and passed on, so listeners should not show it a second
            // time.
            ToastUtils.showLong(message);
            queryListListener.getListFailed(message);
        }

        @Override
        public void onRequestCancel() {
            queryListListener.requestListCancel();
        }
    };

    public CourseDirectoryPresenter(Context context, QueryListListener<CourseDirectoryVO> queryListListener) {
        super(context, queryListListener);
        this.queryListListener = queryListListener;
    }

    /**
     * Call this before getList, otherwise learnId is sent as null.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * This request is independent of paging: it neither reads nor changes pageIndex and never
     * calls queryListListener.
     */
    public void saveLearnTime(final String startTime, final String endTime, final int id) {
        CourseRequestFunc requestFunc = new CourseRequestFunc(null) {
            @Override
            public Observable getObservable(ICourseRequest server) {
                Map<String, Object> map = new HashMap<>();
                map.put("startTime", startTime);
                map.put("endTime", endTime);
                map.put("id", id);
                return server.saveLearnTime(map);
            }
        };
        // Runs without a progress indicator.
        requestFunc.setShowProgress(false);
        BaseRequestServer.getInstance().request(requestFunc);
    }

    @Override
    public void getList(boolean showProgress) {
        CourseRequestFunc requestFunc = new CourseRequestFunc(context, getRequestListener()) {
            @Override
            public Observable getObservable(ICourseRequest server) {
                Map<String, Object> map = new HashMap<>();
                map.put("currentPage", pageIndex);
                map.put("pageSize", ROWS);
                // The course id from setId selects whose chapters are listed.
                map.put("learnId", id);
                return server.getCourseDirectoryListById(map);
            }
        };
        requestFunc.setShowProgress(showProgress);
        BaseRequestServer.getInstance().request(requestFunc);
    }

    /**
     * Returned to the request func in getList, so every page response goes through the single
     * listener above.
     */
    @Override
    public RequestListener getRequestListener() {
        return requestListener;
    }
}
