/*
 * Abstract RequestFunc tied to ICourseRequest. One constructor takes only a listener and the other
 * a Context and a listener, and both pass their arguments straight to RequestFunc.
 */
package cn.galvedex.exam.model.server.course;

import android.content.Context;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.model.server.request.RequestFunc;

public abstract class CourseRequestFunc extends RequestFunc<ICourseRequest> {

    /**
     * For callers that have no Context at hand.
     */
    public CourseRequestFunc(RequestListener listener) {
        super(listener);
    }

    public CourseRequestFunc(Context context, RequestListener listener) {
        super(context, listener);
    }

    @Override
    public Class<ICourseRequest> getRequestInterfaceClass() {
        return ICourseRequest.class;
    }
}
