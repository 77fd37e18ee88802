/*
 * Resolves the public Download directory of shared storage and creates it when needed.
 */
package sdk.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class StorageUtils {

	private StorageUtils() {
	}

	/**
	 * The public Download directory of the shared storage, where DownloadTaskManager has
	 * DownloadManager save the apks; null when no shared storage is mounted or the directory
	 * can't be made.
	 */
	public static String getDownloadDir(Context context) {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		// isDirectory is checked first because mkdirs returns false when the directory already
		// exists, so the order matters; mkdirs runs only when the directory is missing.
		if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
			return null;
		}
		return dir.getAbsolutePath();
	}
}
