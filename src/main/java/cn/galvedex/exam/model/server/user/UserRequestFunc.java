/*
 * Abstract base for user requests: it names IUserRequest as the interface type for the RequestFunc
 * base and forwards the Context and RequestListener to it.
 */
package cn.galvedex.exam.model.server.user;

import android.content.Context;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.model.server.request.RequestFunc;

public abstract class UserRequestFunc extends RequestFunc<IUserRequest> {
    public UserRequestFunc(Context context, RequestListener requestListener) {
        super(context, requestListener);
    }

    @Override
    public Class<IUserRequest> getRequestInterfaceClass() {
        return IUserRequest.class;
    }
}
