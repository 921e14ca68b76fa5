/*
 * Abstract base for enterprise requests: it names IEnterpriseRequest as the interface type for the
 * RequestFunc base and passes the Context and RequestListener straight to it.
 */
package cn.galvedex.exam.model.server.enterprise;

import android.content.Context;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.model.server.request.RequestFunc;

public abstract class EnterpriseRequestFunc extends RequestFunc<IEnterpriseRequest> {
    public EnterpriseRequestFunc(Context context, RequestListener requestListener) {
        super(context, requestListener);
    }

    @Override
    public Class<IEnterpriseRequest> getRequestInterfaceClass() {
        return IEnterpriseRequest.class;
    }
}
