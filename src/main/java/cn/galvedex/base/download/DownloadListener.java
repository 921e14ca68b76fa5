/*
 * Defines the callbacks through which DownloadHelper reports a download's start, progress, result
 * and failure.
 */
package cn.galvedex.base.download;

import java.io.File;

/**
 * 下载回调，均在主线程调用
 */
public interface DownloadListener {

    void onStartDownload();

    /**
     * 进度 0-100
     */
    void onProgress(int progress);

    void onFinishDownload(File file);

    void onFail(Throwable e);
}
