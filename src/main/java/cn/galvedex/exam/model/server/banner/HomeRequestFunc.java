/*
 * Abstract RequestFunc that passes IHomeRequest.class to its RequestFunc base, along with a
 * context and a listener. Subclasses supply the actual call.
 */
package cn.galvedex.exam.model.server.banner;

import android.content.Context;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.model.server.request.RequestFunc;

public abstract class HomeRequestFunc extends RequestFunc<IHomeRequest> {

    public HomeRequestFunc(Context context, RequestListener listener) {
        super(context, listener);
    }

    @Override
    public Class<IHomeRequest> getRequestInterfaceClass() {
        return IHomeRequest.class;
    }
}
