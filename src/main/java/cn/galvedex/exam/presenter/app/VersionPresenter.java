/*
 * Asks the server for the latest app version and, if it differs from the installed one, offers it
 * in a dialog, downloads the APK with OkHttp and opens the system installer. checkVersion stores
 * downLoadUrl and isMust, which downloadNewVersion and the dialogs rely on, so it must succeed
 * before any download. The download runs on an OkHttp worker thread and posts progress, success or
 * failure codes to downloadHandler. The handler then calls the matching method on its own thread.
 * Those methods share isBackgroundDownload, isMust and downloadDialog with the dialog button
 * callbacks.
 */
package cn.galvedex.exam.presenter.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.view.widget.AppDialog;
import cn.galvedex.exam.R;
import cn.galvedex.exam.constant.LocalPathConstant;
import cn.galvedex.exam.model.server.VersionRequestServer;
import cn.galvedex.exam.model.server.exam.IAppRequest;
import cn.galvedex.exam.model.server.vo.VersionVO;
import cn.galvedex.exam.view.activity.setting.AboutUsActivity;

import com.alibaba.sdk.android.ams.common.global.AmsGlobalHolder;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VersionPresenter {


    /**
     * Message codes sent from the download callback to downloadHandler, one per outcome.
     */
    private static final int CODE_DOWNLOAD_SUCCESS = 100;
    private static final int CODE_DOWNLOADING = 101;
    private static final int CODE_DOWNLOAD_FAILED = 102;

    /**
     * The content length reported by the download response; it is the divisor of the progress
     * percentage.
     */
    private long apkFileSize;
    Activity activity;
    String downLoadUrl;
    /**
     * When true, progress messages still update downloadedProgress but no longer touch the dialog.
     */
    boolean isBackgroundDownload;
    /**
     * Set from the version result; when true, neither the offer dialog nor the progress dialog
     * gives a way to skip or background the download.
     */
    boolean isMust = false;

    private int downloadedProgress;
    private String downloadedStr;
    /**
     * Created on the first foreground progress message and then reused, including by later
     * retries.
     */
    private AppDialog downloadDialog;

    public VersionPresenter(Activity activity) {
        this.activity = activity;
    }

    public VersionPresenter(Activity activity, ICheckVersion iCheckVersion) {
        this.activity = activity;
        this.iCheckVersion = iCheckVersion;
    }

    /**
     * Optional callback. The one-argument constructor leaves it null, which is why each use is
     * null-checked.
     */
    ICheckVersion iCheckVersion;

    /**
     * Requests the latest version without a progress indicator. A new version is any result whose
     * versionCode string differs from the installed version name, for example installed "1.2.0"
     * against server "1.3.0".
     */
    public void checkVersion() {

        Map params = new HashMap();
        params.put("appName", "YOUR_APP_NAME");
        params.put("versionType", 0);
        AppRequestFunc requestFunc = new AppRequestFunc(activity, new RequestListener<VersionVO>() {
            @Override
            public void onRequestSuccess(VersionVO result) {
                if (result != null && !AppUtils.getAppVersionName().equals(result.getVersionCode())) {
                    // Stores a flag under AboutUsActivity's class name: true when an update is
                    // found, false in the else branch.
                    SPUtils.getInstance().put(AboutUsActivity.class.getName(), true);
                    //有新版本

                    downLoadUrl = result.getUrl();

                    AppDialog appDialog = new AppDialog(activity);
                    appDialog.getTitleTV().setGravity(Gravity.LEFT);
                    appDialog.getMessageTV().setGravity(Gravity.LEFT);
                    appDialog.title("发现新版本:V" + result.getVersionCode())
                            .message(result.getRemark())
                            .positiveBtn("立即更新", clickedDialog -> {
                                // Updating now means the user watches progress, so background mode
                                // is cleared before the download starts.
                                isBackgroundDownload = false;
                                downloadNewVersion();
                            });
                    // Only the exact string "Y" makes the update mandatory. Otherwise a dismiss
                    // button is added; a mandatory dialog cannot be closed by back or by an
                    // outside touch.
                    if (!"Y".equals(result.getIsMust())) {
                        isMust = false;
                        appDialog.negativeBtn("稍后再说", new AppDialog.OnClickListener() {
                            @Override
                            public void onClick(AppDialog appDialog) {
                                appDialog.dismiss();
                            }
                        });
                    } else {
                        isMust = true;
                        appDialog.setCancelable(false);
                        appDialog.setCanceledOnTouchOutside(false);
                    }
                    appDialog.show();
                } else {
                    // iCheckVersion hears success only when no newer version is found, or when the
                    // result is null. When the update dialog is shown it gets no call.
                    SPUtils.getInstance().put(AboutUsActivity.class.getName(), false);
                    if (iCheckVersion != null)
                        iCheckVersion.checkUpdateSuccess(result);
                }
            }

            @Override
            public void onRequestFailure(String errorMessage) {
                if (iCheckVersion != null) iCheckVersion.checkUpdateFailed(errorMessage);
            }

            // Cancellation is ignored, so iCheckVersion gets no call in that case.
            @Override
            public void onRequestCancel() {

            }
        }) {
            @Override
            public Observable getObservable(IAppRequest requestInterface) {
                return requestInterface.checkVersion(params);
            }
        };

        requestFunc.setShowProgress(false);

        new VersionRequestServer().request(requestFunc);
    }

    /**
     * Queues an asynchronous GET of downLoadUrl on a fresh OkHttpClient and returns at once; every
     * outcome reaches the UI only through downloadHandler. An exception while building the
     * request, such as one from a null or malformed URL, is only printed, so no failure dialog
     * appears.
     */
    final void downloadNewVersion() {
        try {
            Request request = new Request.Builder()
                    .url(downLoadUrl)
                    .build();

            OkHttpClient client = new OkHttpClient();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A network error posts the failure code, which leads to the retry dialog.
                    downloadHandler.sendEmptyMessage(CODE_DOWNLOAD_FAILED);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    int downloadProgress = 0;
                    try {
                        // The body stream is taken before the status check, so the finally block
                        // also closes it when a non-success status is turned into an IOException
                        // and reported as a failure.
                        inputStream = response.body().byteStream();
                        if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                        apkFileSize = response.body().contentLength();
                        // Each download writes to the same file from
                        // LocalPathConstant.getAPKFile(), replacing any earlier contents.
                        File file = LocalPathConstant.getAPKFile();
                        fileOutputStream = new FileOutputStream(file);
                        long sum = 0;
                        while ((len = inputStream.read(buf)) != -1) {
                            fileOutputStream.write(buf, 0, len);
                            sum += len;
                            // The percentage is bytes so far over the content length: 1024 of 4096
                            // bytes gives (int)(0.25 × 100) = 25. One message is posted per read
                            // of up to 2048 bytes.
                            downloadProgress = (int) ((sum * 1.0f / apkFileSize) * 100);
                            Message message = new Message();
                            message.what = CODE_DOWNLOADING;
                            message.arg1 = downloadProgress;
                            downloadHandler.sendMessage(message);
                        }
                        fileOutputStream.flush();

                        // Success is posted only after the loop ends and the stream is flushed,
                        // carrying the file path for installApk.
                        Message message = new Message();
                        message.what = CODE_DOWNLOAD_SUCCESS;
                        message.obj = file.getPath();
                        downloadHandler.sendMessage(message);

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception during reading or writing posts the failure code; the
                        // partially written file is not removed here.
                        downloadHandler.sendEmptyMessage(CODE_DOWNLOAD_FAILED);
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it is tied to the Looper of the thread
     * that creates the presenter; that thread must have one, as the main thread does.
     */
    private Handler downloadHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case CODE_DOWNLOAD_SUCCESS: {//下载成功
                    downloadFileSuccess(msg.obj.toString());
                }
                break;
                case CODE_DOWNLOAD_FAILED: {//下载失败
                    downloadFileFailed();
                }
                break;
                case CODE_DOWNLOADING: {//进度更新
                    downloadFileProgress(msg.arg1);
                }
                break;
            }
        }
    };

    /**
     * Records the percentage and, unless the download is in the background, shows it in the
     * dialog, creating the dialog on the first update. The dialog is never cancellable by back. A
     * "后台下载" button, which only optional updates get, hides it until a retry clears
     * isBackgroundDownload.
     */
    private void downloadFileProgress(int progress) {
        downloadedProgress = progress;
        if (!isBackgroundDownload) {
            if (downloadDialog == null) {
                downloadedStr = "已下载:";
                downloadDialog = new AppDialog(activity).title("新版本下载中").message("已下载:0%");
                if (!isMust)
                    downloadDialog.positiveBtn("后台下载", new AppDialog.OnClickListener() {
                        @Override
                        public void onClick(AppDialog appDialog) {
                            isBackgroundDownload = true;
                            downloadDialog.dismiss();
                        }
                    });
                downloadDialog.setCancelable(false);
                downloadDialog.show();
            } else if (!downloadDialog.isShowing()) {
                downloadDialog.show();
            }
            // The message is rebuilt on every update, so 25 shows as "已下载:25%".
            downloadDialog.message(downloadedStr + progress + "%");
        }
    }

    private void downloadFileSuccess(String filePath) {
        // The progress dialog is dismissed before the installer opens. An exception from
        // installApk is only printed.
        if (downloadDialog != null) downloadDialog.dismiss();
        try {
            installApk(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a retry dialog even for a background download. Retrying clears isBackgroundDownload,
     * so progress shows again, and downloads from the stored downLoadUrl again.
     */
    private void downloadFileFailed() {
        if (downloadDialog != null) downloadDialog.dismiss();
        //下载失败
        AppDialog failDialog = new AppDialog(activity);
        failDialog.title("下载失败了");
        failDialog.negativeBtn(R.string.cancel, new AppDialog.OnClickListener() {
            @Override
            public void onClick(AppDialog appDialog) {
                appDialog.dismiss();
            }
        }).positiveBtn(R.string.try_again, new AppDialog.OnClickListener() {
            @Override
            public void onClick(AppDialog appDialog) {
                appDialog.dismiss();
                isBackgroundDownload = false;
                downloadNewVersion();
            }
        }).show();
    }

    /**
     * Opens the system installer for the downloaded APK in a new task. On API 24 and above the
     * file is shared through a FileProvider content URI with read permission granted; older
     * versions pass a file URI directly.
     */
    private void installApk(String apkPath) {
        File installFile = new File(apkPath);
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//如果SDK版本>=26(安卓8.0)，查询是否具有安装未知来源应用的权限
                activity.getPackageManager().canRequestPackageInstalls();
            }
            // The authority passed is the package name, so a FileProvider declared with exactly
            // that authority must cover the APK's directory, or getUriForFile throws.
            Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName(), installFile);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            installIntent.setDataAndType(Uri.fromFile(installFile), "application/vnd.android.package-archive");
        }
        activity.startActivity(installIntent);
    }


    /**
     * Opens the system screen where the user can let this app install unknown apps. The package is
     * named via AmsGlobalHolder, and request code 10086 is returned to the activity's
     * onActivityResult.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        //注意这个是8.0新API
        Uri packageURI = Uri.parse("package:" + AmsGlobalHolder.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        activity.startActivityForResult(intent, 10086);
    }


    /**
     * Receives the result of checkVersion: success only when no update dialog was shown, failure
     * with the request's error message.
     */
    public interface ICheckVersion {
        void checkUpdateSuccess(VersionVO result);

        void checkUpdateFailed(String errorMessage);
    }

}
