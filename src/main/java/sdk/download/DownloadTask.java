/*
 * Wraps one Android DownloadManager download and turns changes in its row into listener callbacks.
 * DownloadTaskManager enqueues the request and registers a StatusObserver. On each change
 * notification the observer queries the row by id, maps its status to onStart, onProgress,
 * onPause, onSuccess or onFailed, and stores the status. The downloading flag is shared with the
 * manager, which uses it to skip re-enqueueing a task already in flight. Observers are built on a
 * main-looper Handler, so their callbacks run on the main thread.
 */
package sdk.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import sdk.utils.Logger;
import sdk.utils.StorageUtils;

public class DownloadTask implements DownloadTarget {

	public Context context;
	public DownloadManager downloadManager;
	public long downloadId;
	public boolean downloading;
	public DownloadListener listener;
	public int status;
	public String filePath;
	public Handler handler;

	/**
	 * Holding the application context keeps any Activity from being held for the life of the
	 * download. status stays pending until the first observed change.
	 */
	public DownloadTask(Context context) {
		this.status = DownloadManager.STATUS_PENDING;
		this.context = context.getApplicationContext();
		this.downloadManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
		this.downloading = false;
		this.handler = new Handler(Looper.getMainLooper());
	}


	/**
	 * Used both when a download has just finished and by the manager when the file is already on
	 * disk. Does nothing if no listener is set.
	 */
	public final void notifySuccess(String filePath) {
		if (this.listener != null) {
			this.listener.onSuccess(this, filePath);
		}
	}

	/**
	 * Tracks one download id and the bare file name. On success the name is joined to the download
	 * directory to form the full path passed to the listener.
	 */
	public class StatusObserver extends ContentObserver {
		public long downloadId;
		public String filePath;

		public StatusObserver(long downloadId, String filePath) {
			super(handler);
			this.downloadId = downloadId;
			this.filePath = filePath;
		}

		@Override
		public void onChange(boolean selfChange, Uri uri) {
			super.onChange(selfChange, uri);
			Cursor cursor = null;
			try {
				DownloadManager.Query query = new DownloadManager.Query();
				query.setFilterById(this.downloadId);
				cursor = downloadManager.query(query);
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						long bytesDownload = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
						long bytesTotal = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
						int downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
						Logger.info("c.c.b.a.a.d.d", "downloadStatus: ", downloadStatus);
						switch (downloadStatus) {
							case DownloadManager.STATUS_SUCCESSFUL:
								downloading = false;
								this.downloadId = 0;
								Logger.debug("c.c.b.a.a.d.d", "STATUS_SUCCESSFUL in");
								String dir = StorageUtils.getDownloadDir(context);
								if (dir != null) {
									DownloadTask.this.filePath = dir + "/" + this.filePath;
									notifySuccess(DownloadTask.this.filePath);
								}
								context.getContentResolver().unregisterContentObserver(this);
								break;
							case DownloadManager.STATUS_RUNNING:
								Logger.info("c.c.b.a.a.d.d", "STATUS_RUNNING");
								if (downloading) {
									Logger.info("c.c.b.a.a.d.d", "downloadedBytes: ", bytesDownload, " totalBytes: ", bytesTotal);
									// The total size can be unknown at first; skipping then avoids
									// dividing by zero.
									if (bytesTotal > 0) {
										int progress = (int) (bytesDownload * 100 / bytesTotal);
										if (listener != null) {
											listener.onProgress(DownloadTask.this, progress);
										}
									}
								} else {
									downloading = true;
									if (listener != null) {
										listener.onStart(DownloadTask.this);
									}
								}
								break;
							case DownloadManager.STATUS_FAILED:
								downloading = false;
								this.downloadId = 0;
								if (DownloadTask.this.listener != null) {
									DownloadTask.this.listener.onFailed(DownloadTask.this);
								}
								context.getContentResolver().unregisterContentObserver(this);
								break;
							case DownloadManager.STATUS_PAUSED:
								if (listener != null) {
									listener.onPause(DownloadTask.this);
								}
								break;
							default:
								break;
						}
						// Set after the switch, so status also records states the switch ignores,
						// such as pending.
						status = downloadStatus;
					} else {
						context.getContentResolver().unregisterContentObserver(this);
					}
				}
			} catch (Exception expt) {
				Logger.warn(getTag(), "updateDownloadStatus e : ", expt);
			} finally {
				try {
					if (cursor != null) {
						cursor.close();
					}
				} catch (Exception expt) {
					Logger.warn("c.c.b.a.a.d.d", "updateDownloadStatus close exception e : ", expt);
				}
			}
		}
	}

	public static String getTag() {
		return "d";
	}
}
