/*
 * Acts as the RxJava observer for one Retrofit call and turns its events into RequestListener
 * callbacks. A subclass names the Retrofit interface and builds the Observable from it.
 * RequestServer creates the interface and subscribes this object, and the events then arrive on
 * the main thread. onSubscribe keeps the Disposable and may show a progress dialog whose cancel
 * disposes the call; onNext, onError and onComplete each hide the dialog first. Errors are reduced
 * to a user message, preferring the server's own.
 */
package cn.galvedex.base.model.server.request;

import android.content.Context;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.model.server.vo.RequestResult;
import cn.galvedex.base.view.widget.ProgressDialog;
import cn.galvedex.exam.R;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * 一次网络请求：I 为 Retrofit 接口，T 为接口返回的数据类型。
 * 返回的数据原样交给 onRequestSuccess（不经 RequestResult 拆包，如微信接口）；
 * RequestServer.request 在 io 线程请求，在主线程回调。
 */
public abstract class BaseRequestFunc<T, I> implements Observer<T> {

    private static final String NETWORK_ERROR = "网络连接失败，请检查网络";
    private static final String REQUEST_ERROR = "请求出错，请稍后再试";

    protected Context context;
    protected RequestListener requestListener;

    private boolean showProgress = true;
    private boolean cancelableProgress = true;
    /**
     * Read by RequestServer.request to choose the request interceptor before the call is built, so
     * it must be set before request() is called.
     */
    private boolean fileUpload;

    private ProgressDialog progressDialog;
    private Disposable disposable;

    public BaseRequestFunc(RequestListener requestListener, Context context) {
        this.requestListener = requestListener;
        this.context = context;
    }

    /**
     * 用 Retrofit 生成的接口创建请求
     */
    public abstract Observable getObservable(I request);

    public abstract Class<I> getRequestInterfaceClass();

    /**
     * 是否显示加载框（默认显示，需有 Context）
     */
    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    /**
     * 加载框能否被用户取消（默认可以），取消时回调 onRequestCancel
     */
    public void setCancelableProgress(boolean cancelableProgress) {
        this.cancelableProgress = cancelableProgress;
    }

    /**
     * 上传文件时请求体不改为 json
     */
    public void setFileUpload(boolean fileUpload) {
        this.fileUpload = fileUpload;
    }

    public boolean isFileUpload() {
        return fileUpload;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Stored before the dialog is created so the cancel listener can dispose the running call.
        disposable = d;
        if (showProgress && context != null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(cancelableProgress);
            // Cancelling disposes the subscription, so no later result is delivered and
            // onRequestCancel is the listener's last callback.
            progressDialog.setOnCancelListener(dialog -> {
                disposable.dispose();
                if (requestListener != null) {
                    requestListener.onRequestCancel();
                }
            });
            progressDialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        // The dialog is dismissed before the listener runs, so a listener that opens another
        // screen does not leave it showing.
        hideProgress();
        onResponse(t);
    }

    /**
     * 收到返回数据
     */
    protected void onResponse(T t) {
        if (requestListener != null) {
            requestListener.onRequestSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        hideProgress();
        if (requestListener != null) {
            requestListener.onRequestFailure(getErrorMessage(e));
        }
    }

    @Override
    public void onComplete() {
        hideProgress();
    }

    private void hideProgress() {
        // The null check makes repeated hides harmless: onNext hides the dialog and the following
        // onComplete finds it already cleared.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 服务器以错误状态码返回 RequestResult 时取其 message，否则按网络异常 / 请求出错提示
     */
    private String getErrorMessage(Throwable e) {
        if (e instanceof HttpException) {
            try {
                // For HTTP error statuses Retrofit raises HttpException; its error body is parsed
                // as a RequestResult, e.g. a 400 carrying {"message":"..."} yields that message.
                // Any parse problem is swallowed, and the generic message below is used.
                ResponseBody body = ((HttpException) e).response().errorBody();
                if (body != null) {
                    RequestResult result = new Gson().fromJson(body.string(), RequestResult.class);
                    if (result != null && result.getMessage() != null) {
                        return result.getMessage();
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // IOException covers connection failures and timeouts, which get the network message;
        // everything else, including HTTP errors without a usable body, gets the general one.
        boolean network = e instanceof IOException;
        if (context != null) {
            return context.getString(network ? R.string.exception_check_network : R.string.exception_error);
        }
        // Without a Context the constants are used in place of the string resources.
        return network ? NETWORK_ERROR : REQUEST_ERROR;
    }
}
