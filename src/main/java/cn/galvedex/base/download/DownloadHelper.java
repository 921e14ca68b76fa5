/*
 * Downloads one file over HTTP with OkHttp and reports to a DownloadListener on the main thread.
 * downloadFile resolves the address and enqueues the call. In the response callback, save()
 * streams the body into a ".tmp" file beside the target and posts whole-percent progress. Only
 * after a complete write is the temporary file renamed to the final name. A failed response, write
 * or rename deletes the temporary file and posts onFail, so the target name never receives a
 * partial download.
 */
package cn.galvedex.base.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载文件到指定目录：相对地址前加 baseUrl，先写入临时文件，完成后改名
 */
public class DownloadHelper {

    private final String baseUrl;
    private final DownloadListener listener;
    /**
     * Every listener call is posted through this main-looper handler, because OkHttp runs its
     * callbacks on its own threads.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();

    public DownloadHelper(String baseUrl, DownloadListener listener) {
        this.baseUrl = baseUrl;
        this.listener = listener;
    }

    public void downloadFile(String url, String dir, String name) {
        handler.post(listener::onStartDownload);
        // Any url starting with "http" (so https too) is used as is; otherwise baseUrl is prefixed
        // directly, e.g. "files/a.pdf" with a baseUrl ending in "/" gives the full address.
        String fullUrl = url.startsWith("http") ? url : baseUrl + url;
        final File file = new File(dir, name);
        final File tempFile = new File(dir, name + ".tmp");
        Request request;
        try {
            // OkHttp rejects a malformed address here with IllegalArgumentException; it is
            // reported through onFail instead of being thrown to the caller, after onStartDownload
            // was already posted.
            request = new Request.Builder().url(fullUrl).build();
        } catch (IllegalArgumentException e) {
            handler.post(() -> listener.onFail(e));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> listener.onFail(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    save(response, tempFile);
                    // renameTo returns false instead of throwing, so the failure is turned into an
                    // IOException to reach the same cleanup.
                    if (!tempFile.renameTo(file)) {
                        throw new IOException("rename failed: " + file);
                    }
                    handler.post(() -> listener.onFinishDownload(file));
                } catch (IOException e) {
                    tempFile.delete();
                    handler.post(() -> listener.onFail(e));
                } finally {
                    // Closing the response releases the connection whether the save succeeded or
                    // not.
                    response.close();
                }
            }
        });
    }

    private void save(Response response, File tempFile) throws IOException {
        ResponseBody body = response.body();
        // Non-2xx statuses count as failures, e.g. a 404 becomes the message "HTTP 404".
        if (!response.isSuccessful() || body == null) {
            throw new IOException("HTTP " + response.code());
        }
        File dir = tempFile.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        long total = body.contentLength();
        long read = 0;
        int lastProgress = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tempFile)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                read += len;
                // contentLength is -1 when the server sends no length, and then no progress is
                // reported at all.
                if (total > 0) {
                    // Multiplying before dividing in long arithmetic keeps whole percentages, e.g.
                    // 4,096 of 10,000 bytes gives 409600 / 10000 = 40; only changed values are
                    // posted.
                    final int progress = (int) (read * 100 / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        // progress is a final copy so the posted lambda can capture it.
                        handler.post(() -> listener.onProgress(progress));
                    }
                }
            }
        }
    }
}
