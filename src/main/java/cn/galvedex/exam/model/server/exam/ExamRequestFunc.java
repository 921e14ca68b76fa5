/*
 * Abstract base for exam requests: it names IExamRequest as the interface type for the RequestFunc
 * base and forwards the Context and RequestListener to it.
 */
package cn.galvedex.exam.model.server.exam;

import android.content.Context;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.model.server.request.RequestFunc;

public abstract class ExamRequestFunc extends RequestFunc<IExamRequest> {

    public ExamRequestFunc(Context context, RequestListener requestListener) {
        super(context, requestListener);
    }

    @Override
    public Class<IExamRequest> getRequestInterfaceClass() {
        return IExamRequest.class;
    }
}
