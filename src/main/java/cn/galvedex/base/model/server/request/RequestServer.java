/*
 * Builds a fresh OkHttp client and Retrofit instance for each request and runs the call described
 * by a BaseRequestFunc. Subclasses supply the base address and optional request, response and
 * logging interceptors. request() asks the func for its interface class and Observable, subscribes
 * on the io scheduler, and delivers events to the func itself on the Android main thread. The
 * shared Gson reads and writes dates with DATE_FORMAT.
 */
package cn.galvedex.base.model.server.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 服务器：地址与拦截器由子类给出，request 在 io 线程发起请求，在主线程回调 func
 */
public abstract class RequestServer {

    /**
     * json 中日期的格式（请求与返回相同）
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * One Gson instance feeds every Retrofit builder, so all servers parse dates the same way.
     */
    private static final Gson GSON = new GsonBuilder().setDateFormat(DATE_FORMAT).create();

    /**
     * 服务器地址，以 / 结尾
     */
    public abstract String getServerURL();

    /**
     * 请求拦截器，可为 null
     */
    public Interceptor getRequestInterceptor(boolean isUploadFile) {
        return null;
    }

    /**
     * 返回拦截器，可为 null
     */
    public Interceptor getResponseInterceptor() {
        return null;
    }

    /**
     * 日志拦截器，可为 null
     */
    public HttpLoggingInterceptor getHttpLoggingInterceptor() {
        return null;
    }

    @SuppressWarnings("unchecked")
    public <I> void request(BaseRequestFunc<?, I> func) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The func's upload flag is passed so a subclass can return a different interceptor for
        // file uploads.
        Interceptor requestInterceptor = getRequestInterceptor(func.isFileUpload());
        if (requestInterceptor != null) {
            // Interceptors run in the order added: request, response, then logging, so the logger
            // records the request as changed by the other two and the response before they see it.
            builder.addInterceptor(requestInterceptor);
        }
        Interceptor responseInterceptor = getResponseInterceptor();
        if (responseInterceptor != null) {
            builder.addInterceptor(responseInterceptor);
        }
        HttpLoggingInterceptor loggingInterceptor = getHttpLoggingInterceptor();
        if (loggingInterceptor != null) {
            builder.addInterceptor(loggingInterceptor);
        }
        // Retrofit requires the base URL to end with "/", otherwise build() throws.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getServerURL())
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Raw Observable: the type the func declares is not checked against what its interface
        // method returns.
        Observable observable = func.getObservable(retrofit.create(func.getRequestInterfaceClass()));
        // subscribe(func) calls func.onSubscribe at once on the calling thread, so the progress
        // dialog is shown from here and request() must be called on the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(func);
    }
}
