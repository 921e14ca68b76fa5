/*
 * Abstract request function that fixes the request interface to IAppRequest; presenters subclass
 * it anonymously and implement getObservable to choose which IAppRequest call runs.
 */
package cn.galvedex.exam.presenter.app;

import android.content.Context;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.model.server.request.RequestFunc;
import cn.galvedex.exam.model.server.exam.IAppRequest;

public abstract class AppRequestFunc extends RequestFunc<IAppRequest> {

    public AppRequestFunc(Context context, RequestListener listener) {
        super(context, listener);
    }

    @Override
    public Class<IAppRequest> getRequestInterfaceClass() {
        return IAppRequest.class;
    }
}
