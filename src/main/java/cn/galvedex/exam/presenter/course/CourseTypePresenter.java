/*
 * Fetches the list of course types and, separately, the learn list, each as a single request
 * through BaseRequestServer with no progress indicator. Course-type results go to the
 * IGetCourseType callback given at construction. Learn-list results go to whatever RequestListener
 * the caller passes in. Nothing here keeps paging state.
 */
package cn.galvedex.exam.presenter.course;

import android.content.Context;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.course.CourseRequestFunc;
import cn.galvedex.exam.model.server.course.ICourseRequest;
import cn.galvedex.exam.model.server.vo.CourseTypeVO;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseTypePresenter {
    private IGetCourseType iGetCourseType;
    private Context context;

    public CourseTypePresenter(Context context, IGetCourseType iGetCourseType) {
        this.context = context;
        this.iGetCourseType = iGetCourseType;
    }

    /**
     * The result is passed on unchanged: the list on success and the message on failure.
     */
    public void getCourseType() {
        final Map<String, Object> map = new HashMap<>();
        // The name key is always sent, with a null value.
        map.put("name", null);
        CourseRequestFunc requestFunc = new CourseRequestFunc(context, new RequestListener<List<CourseTypeVO>>() {
            @Override
            public void onRequestSuccess(List<CourseTypeVO> dataList) {
                iGetCourseType.getCourseTypeSuccess(dataList);
            }

            @Override
            public void onRequestFailure(String message) {
                iGetCourseType.getCourseTypeFailed(message);
            }

            // Cancellation is ignored, so IGetCourseType hears nothing if the request is
            // cancelled.
            @Override
            public void onRequestCancel() {

            }
        }) {
            @Override
            public Observable getObservable(ICourseRequest server) {
                return server.getCourseType(map);
            }
        };
        requestFunc.setShowProgress(false);
        BaseRequestServer.getInstance().request(requestFunc);
    }

    /**
     * Unlike the paged presenters, this sends no currentPage or pageSize, only the null name, and
     * the caller's listener gets the raw response.
     */
    public void getMyLearnList(RequestListener listener) {
        final Map<String, Object> map = new HashMap<>();
        map.put("name", null);
        CourseRequestFunc requestFunc = new CourseRequestFunc(context, listener) {
            @Override
            public Observable getObservable(ICourseRequest server) {
                return server.getMyLearnList(map);
            }
        };
        requestFunc.setShowProgress(false);
        BaseRequestServer.getInstance().request(requestFunc);
    }

    /**
     * Implemented by the screen that shows course types. Exactly one of the two methods is called
     * per completed request.
     */
    public interface IGetCourseType {
        void getCourseTypeSuccess(List<CourseTypeVO> courseTypes);

        void getCourseTypeFailed(String message);
    }
}
