/*
 * Sets up the HTTP client for the exam app's server calls: base URL, body-level logging and a
 * request interceptor that adds headers. getInstance builds one shared instance lazily with
 * double-checked locking. Each request goes through RequestInterceptor, which looks up the current
 * login account in AccountDBHelper, adds its session id as the token header and, unless a file is
 * being uploaded, sets the body's MediaType to application/json by reflection. The file and help
 * URLs also come from the logged-in account, and the file URL is cached once found.
 */
package cn.galvedex.exam.model.server;

import android.os.Build;

import cn.galvedex.base.model.server.request.RequestServer;
import cn.galvedex.base.util.Logs;
import cn.galvedex.exam.model.database.bean.Account;
import cn.galvedex.exam.model.database.helper.AccountDBHelper;

import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;
import java.lang.reflect.Field;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class BaseRequestServer extends RequestServer {
    /**
     * 公网线上服务器
     */
    public static final String SERVER_URL = "http://203.0.113.10:8081/";
    /**
     * Log tag shared by both interceptors.
     */
    private static final String TAG = "ComBookRequestServer";
    /**
     * Volatile so that a thread taking the unlocked fast path in getInstance sees a fully built
     * instance.
     */
    private static volatile BaseRequestServer requestServer;

    /**
     * 测试服务器
     */
    public static final String DEBUG_URL = "http://10.1.10.90:8081/";
    /**
     * Cached file server URL. It stays null until a logged-in account is found, and being public
     * and static it can be overwritten or cleared from anywhere.
     */
    public static String FILE_URL;
    //  线上文件服务器地址
    public static String getFileUrl() {
        // The database is queried only while the cache is null. With no account logged in it stays
        // null, so the next call queries again.
        if (null == FILE_URL) {
            Account account = AccountDBHelper.getInstance().queryCurrentLoginAccount();
            if (account != null) FILE_URL = account.getFileServerUrl();
        }

        return FILE_URL;
    }

    public static BaseRequestServer getInstance() {
        if (requestServer == null) {
            // Locks on RequestServer.class. The second null check stops two threads that both
            // passed the first check from each creating an instance.
            synchronized (RequestServer.class) {
                if (requestServer == null) {
                    requestServer = new BaseRequestServer();
                }
            }
        }
        return requestServer;
    }


    @Override
    public String getServerURL() {
        // A JVM system property named exam.server.url, if set, overrides the fixed public server
        // URL.
        return System.getProperty("exam.server.url", SERVER_URL);

    }

    public static String getHelpUrl() {
        String url =  "http://help.example:8080/helpCenter/helpDetail.html?id=";
        // The hard-coded URL is only a fallback. With an account logged in, the account's
        // help-center value is returned as is, even if it is null or empty.
        Account account = AccountDBHelper.getInstance().queryCurrentLoginAccount();
        if (account != null) {
            url = account.getHelpCenterUrl();
        }
        return url;
    }

    @Override
    public Interceptor getRequestInterceptor(boolean isUploadFile) {
        return new RequestInterceptor(isUploadFile);
    }

    @Override
    public Interceptor getResponseInterceptor() {
        // No response interceptor is supplied here.
        return null;
    }

    @Override
    public HttpLoggingInterceptor getHttpLoggingInterceptor() {
        //定制Log的显示
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                if (message.contains("code")) {
                    LogUtils.i(message);
                }else {
                    LogUtils.i(message);
                }
            }
        });
        //Log显示等级
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    /**
     * A new instance is made on each getRequestInterceptor call, with the upload flag fixed at
     * construction.
     */
    private class RequestInterceptor implements Interceptor{

        private boolean isUploadFile;
        private RequestInterceptor(boolean isUploadFile){
            this.isUploadFile = isUploadFile;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = null;
            try {

                Request originalRequest = chain.request();
                // Starts empty so that a request made while logged out still gets a token header,
                // with an empty value.
                String jsessionId = "";

                Account account = AccountDBHelper.getInstance().queryCurrentLoginAccount();
                if (account != null) {
                    jsessionId = account.getJsessionId();
                }

                // addHeader appends, so a header of the same name already on the original request
                // is kept alongside. method() keeps the original verb and body.
                request = originalRequest.newBuilder()
                        .addHeader("Content-Type", "application/json")
                        .addHeader("device-os-version", Build.VERSION.RELEASE)
                        .addHeader("token", jsessionId)
                        .addHeader("Origin", "android")
                        .method(originalRequest.method(), originalRequest.body())
                        .build();

                // The MediaType object is changed in place, so the body now reports
                // application/json as its content type. A request with no body makes body() null,
                // and the exception this throws is caught below, after request has already been
                // rebuilt.
                if (!isUploadFile){
                    MediaType type = request.body().contentType();
                    if (type != null) {
                        Field mediaField = type.getClass().getDeclaredField("mediaType");
                        mediaField.setAccessible(true);
                        mediaField.set(type, "application/json");
                    }
                }
                Logs.i(TAG, "------开始请求------->" + jsessionId);

            }catch (final Exception e) {
                e.printStackTrace();
            }

            // Sends whatever request holds after the try block; failures in it were only printed.
            return chain.proceed(request);
        }
    }

    /**
     * Reads the whole response body to log the sizes of the request and response headers, then
     * rebuilds the response with the text that was read.
     */
    private class ResponseInterceptor implements Interceptor{
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            MediaType mediaType = null;
            String string = "";
            ResponseBody body = response.body();
            if(body != null){
                mediaType = body.contentType();
                // string() reads and closes the original body, which is why a new body is created
                // from the text below.
                string = body.string();
                // Sizes are byte counts of the headers' text form in the platform default charset.
                long headerUp = request.headers().toString().getBytes().length;
                long headerDown = response.headers().toString().getBytes().length;

                Logs.i(TAG, "headerUp=" + headerUp + " headerDown=" + headerDown );
            }

            // If the response had no body, an empty body with a null media type is attached
            // instead.
            return response.newBuilder()
                    .body(ResponseBody.create(mediaType, string))
                    .build();
        }
    }


}
