/*
 * Specialises the request observer for calls that return the server's RequestResult envelope,
 * unpacking it before the listener sees it. A code of 200 passes only the data on, and any other
 * code passes the server's message as a failure. The Context-less constructor gives no progress
 * dialog, since BaseRequestFunc shows one only when it has a Context.
 */
package cn.galvedex.base.model.server.request;

import android.content.Context;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.model.server.vo.RequestResult;

/**
 * 返回 RequestResult 的请求：code 为 200 时把 data 交给 onRequestSuccess，
 * 否则把 message 交给 onRequestFailure
 */
public abstract class RequestFunc<I> extends BaseRequestFunc<RequestResult, I> {

    public RequestFunc(Context context, RequestListener requestListener) {
        super(requestListener, context);
    }

    /**
     * 无 Context：不显示加载框
     */
    public RequestFunc(RequestListener requestListener) {
        super(requestListener, null);
    }

    @Override
    protected void onResponse(RequestResult result) {
        if (requestListener == null) {
            return;
        }
        // HTTP success alone is not enough here: a 200 response whose body carries code 500 still
        // ends in onRequestFailure.
        if (result.getCode() == RequestResult.SUCCESS_CODE) {
            requestListener.onRequestSuccess(result.getData());
        } else {
            requestListener.onRequestFailure(result.getMessage());
        }
    }
}
