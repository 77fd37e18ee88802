/*
 * Callbacks that a DownloadTask raises as its system download starts, progresses, pauses, succeeds
 * or fails.
 */
package sdk.download;

/**
 * 下载监听器
 */

public interface DownloadListener {


    void onFailed(DownloadTask task);

    /**
     * progress is a whole percentage from 0 to 100.
     */
    void onProgress(DownloadTask task, int progress);

    void onSuccess(DownloadTask task, String path);

    void onStart(DownloadTask task);

    void onPause(DownloadTask task);

}
