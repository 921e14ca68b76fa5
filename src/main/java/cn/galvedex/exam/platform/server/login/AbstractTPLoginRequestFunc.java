/*
 * Abstract request function that ties BaseRequestFunc to ITPLoginRequest, so subclasses only
 * supply the call itself; the constructor takes context first but hands listener first to the
 * superclass.
 */
package cn.galvedex.exam.platform.server.login;

import android.content.Context;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.model.server.request.BaseRequestFunc;

public abstract class AbstractTPLoginRequestFunc  extends BaseRequestFunc<Object, ITPLoginRequest> {

    public AbstractTPLoginRequestFunc(Context context, RequestListener listener) {
        super(listener, context);
    }

    @Override
    public Class<ITPLoginRequest> getRequestInterfaceClass() {
        return ITPLoginRequest.class;
    }
}
