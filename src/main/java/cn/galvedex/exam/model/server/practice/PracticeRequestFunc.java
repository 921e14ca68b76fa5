/*
 * Abstract base for practice requests: it names IPracticeRequest as the interface type for the
 * RequestFunc base and forwards the Context and RequestListener to it.
 */
package cn.galvedex.exam.model.server.practice;

import android.content.Context;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.model.server.request.RequestFunc;

public abstract class PracticeRequestFunc extends RequestFunc<IPracticeRequest> {

    public PracticeRequestFunc(Context context, RequestListener requestListener) {
        super(context, requestListener);
    }

    @Override
    public Class<IPracticeRequest> getRequestInterfaceClass() {
        return IPracticeRequest.class;
    }
}
