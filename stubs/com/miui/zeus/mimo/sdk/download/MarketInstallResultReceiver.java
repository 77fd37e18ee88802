// Stand-in for the ad SDK's receiver of the app market's download/install result broadcast, which
// AdClickHandler registers when an ad's app is fetched through the market. This stand-in reads the
// extras "packageName" (String), "status" (int, a DownloadManager.STATUS_* value) and "progress"
// (int, for STATUS_RUNNING), and tells the download listener about its own package only.
package com.miui.zeus.mimo.sdk.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import sdk.download.DownloadListener;

public class MarketInstallResultReceiver extends BroadcastReceiver {
    public static final String EXTRA_PACKAGE_NAME = "packageName";
    public static final String EXTRA_STATUS = "status";
    public static final String EXTRA_PROGRESS = "progress";

    private final String packageName;
    private DownloadListener downloadListener;

    public MarketInstallResultReceiver(String packageName) {
        this.packageName = packageName;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * Forgets the listener; broadcasts that still arrive are ignored.
     */
    public void release() {
        this.downloadListener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadListener listener = this.downloadListener;
        if (listener == null || !TextUtils.equals(packageName, intent.getStringExtra(EXTRA_PACKAGE_NAME))) {
            return;
        }
        switch (intent.getIntExtra(EXTRA_STATUS, 0)) {
            case DownloadManager.STATUS_PENDING:
                listener.onStart(null);
                break;
            case DownloadManager.STATUS_RUNNING:
                listener.onProgress(null, intent.getIntExtra(EXTRA_PROGRESS, 0));
                break;
            case DownloadManager.STATUS_PAUSED:
                listener.onPause(null);
                break;
            case DownloadManager.STATUS_SUCCESSFUL:
                listener.onSuccess(null, null);
                break;
            case DownloadManager.STATUS_FAILED:
                listener.onFailed(null);
                break;
            default:
                break;
        }
    }
}
