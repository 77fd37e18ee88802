/*
 * A process-wide registry that keeps one DownloadTask per ad and starts system downloads for them.
 * startDownload reuses or creates the task, installs the latest listener, and returns early if the
 * task is already downloading, has no download directory or no URL, or its file is already cached.
 * Otherwise it enqueues a DownloadManager request and registers the task's StatusObserver on the
 * downloads provider. The request, the observer and the cache check all derive the file name from
 * the encoded URL, so the three must stay in step.
 */
package sdk.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import sdk.request.model.AdInfo;
import sdk.utils.Encoder;
import sdk.utils.StorageUtils;
import app.zeus.io.FileUtils;

import java.util.HashMap;
import java.util.Map;

public class DownloadTaskManager<T extends AdInfo> {

	/**
	 * Created lazily in getInstance with double-checked locking; volatile makes the fully built
	 * instance visible to other threads.
	 */
	public static volatile DownloadTaskManager instance;
	/**
	 * Keyed by the ad object, so reuse depends on AdInfo's equals and hashCode.
	 */
	public Map<T, DownloadTask> tasks;

	public DownloadTaskManager() {
		this.tasks = new HashMap<>();
	}

	public static DownloadTaskManager getInstance() {
		if (instance == null) {
			synchronized (DownloadTaskManager.class) {
				if (instance == null) {
					instance = new DownloadTaskManager();
				}
			}
		}
		return instance;
	}

	/**
	 * A new listener replaces the old one even when the call returns early, so the most recent
	 * caller receives the callbacks for a download already in flight. A missing directory or an
	 * empty URL reports onFailed at once.
	 */
	public DownloadTask startDownload(Context context, @NonNull T adInfo, DownloadListener listener) {
		DownloadListener forwarder = null;
		if (listener != null) {
			forwarder = new ListenerForwarder(listener);
		}
		DownloadTask task = this.tasks.get(adInfo);
		if (task == null) {
			task = new DownloadTask(context);
			this.tasks.put(adInfo, task);
		}
		if (forwarder != null) {
			task.listener = forwarder;
		}
		if (task.downloading) {
			return task;
		}
		String url = adInfo.getDownloadUrl();
		String title = adInfo.getTitle();
		if (StorageUtils.getDownloadDir(task.context) == null || TextUtils.isEmpty(url)) {
			if (task.listener != null) {
				task.listener.onFailed(task);
			}
			return task;
		}

		if (!checkDownloadCacheFile(task, url)) {
			DownloadManager.Request downloadRequest = new DownloadManager.Request(Uri.parse(url));
			// Falls back to the current time when the ad has no title, so the notification still
			// has a label.
			downloadRequest.setTitle(!TextUtils.isEmpty(title) ? title : String.valueOf(System.currentTimeMillis()));
			downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
			downloadRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, Encoder.encode(url) + ".apk");
			task.downloadId = task.downloadManager.enqueue(downloadRequest);
			DownloadTask.StatusObserver downloadStatusObserver = task.new StatusObserver(task.downloadId, Encoder.encode(url) + ".apk");
			task.context.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, downloadStatusObserver);
		}

		return task;
	}

	/**
	 * Wraps the caller's listener and passes every callback through unchanged.
	 */
	public class ListenerForwarder implements DownloadListener {

		public DownloadListener listener;

		public ListenerForwarder(@NonNull DownloadListener listener) {
			this.listener = listener;
		}

		@Override
		public void onFailed(DownloadTask task) {
			this.listener.onFailed(task);
		}

		@Override
		public void onProgress(DownloadTask task, int progress) {
			this.listener.onProgress(task, progress);
		}

		@Override
		public void onSuccess(DownloadTask task, String path) {
			this.listener.onSuccess(task, path);
		}

		@Override
		public void onStart(DownloadTask task) {
			this.listener.onStart(task);
		}

		@Override
		public void onPause(DownloadTask task) {
			this.listener.onPause(task);
		}
	}

	/**
	 * On a hit this reports success at once with the full path, which is why startDownload skips
	 * the enqueue when it returns true.
	 */
	private boolean checkDownloadCacheFile(DownloadTask task, String url) {
		String fileName = Encoder.encode(url) + ".apk";
		boolean fileExists = false;
		String dir = StorageUtils.getDownloadDir(task.context);
		if (dir != null) {
			String filePath = dir + "/" + fileName;
			if (FileUtils.fileExists(filePath)) {
				fileExists = true;
				task.notifySuccess(filePath);
			}
		}
		return fileExists;
	}
}
