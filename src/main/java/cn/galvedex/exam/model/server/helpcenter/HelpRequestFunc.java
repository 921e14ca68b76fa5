/*
 * Abstract base for help-center requests: it names IHelpRequest as the interface type for the
 * RequestFunc base and forwards the Context and RequestListener to it.
 */
package cn.galvedex.exam.model.server.helpcenter;

import android.content.Context;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.model.server.request.RequestFunc;

public abstract class HelpRequestFunc extends RequestFunc<IHelpRequest> {
    public HelpRequestFunc(Context context, RequestListener requestListener) {
        super(context, requestListener);
    }

    @Override
    public Class<IHelpRequest> getRequestInterfaceClass() {
        return IHelpRequest.class;
    }
}
