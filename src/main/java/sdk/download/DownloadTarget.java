/*
 * Callback with one method, given the local path of the finished file.
 */
package sdk.download;

/**
 * Something a finished download is delivered to.
 */
public interface DownloadTarget {

	void notifySuccess(String filePath);

}
