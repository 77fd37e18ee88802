/*
 * Fetches each requested URL on the shared single-thread executor into a cache file named by the
 * encoded URL, then tells every listener registered at that moment whether it worked.
 * getCachedPath sees the file only after fetch has renamed the finished temporary file into place,
 * so callers may poll it or wait for onDownloadSuccess. The copy-on-write list lets listeners be
 * added or removed from any thread, even during a notification.
 */
package app.ads.sdk.core.impl.request.resource;

import app.ads.sdk.core.impl.util.TaskExecutor;
import sdk.utils.AppConfig;
import sdk.utils.Encoder;
import sdk.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Downloads ad resources into a cache folder under the app's cache dir, one file per URL, named
 * after the encoded URL. Every registered listener hears of every download.
 */
public class ResourceLoader {
    private static final String TAG = "ResourceLoader";
    /**
     * Used as both connect and read timeout, so a stalled server fails the download instead of
     * holding the single worker thread indefinitely.
     */
    private static final int TIMEOUT_MS = 10000;

    public interface DownloadListener {
        void onDownloadFailed(String url);

        void onDownloadSuccess(String url);
    }

    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(DownloadListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns at once; fetch and the callbacks run on the executor's thread, and a URL requested
     * twice is fetched twice.
     */
    public void download(final String url) {
        TaskExecutor.executor.submit(new Runnable() {
            @Override
            public void run() {
                if (fetch(url)) {
                    for (DownloadListener listener : listeners) {
                        listener.onDownloadSuccess(url);
                    }
                } else {
                    for (DownloadListener listener : listeners) {
                        listener.onDownloadFailed(url);
                    }
                }
            }
        });
    }

    /**
     * The path of the downloaded file, or null while it is not there.
     */
    public String getCachedPath(String url) {
        File file = cacheFile(url);
        return file.exists() ? file.getAbsolutePath() : null;
    }

    private File cacheFile(String url) {
        AppConfig.init();
        return new File(new File(AppConfig.context.getCacheDir(), "ad_resources"), Encoder.encode(url));
    }

    /**
     * Writes into a temporary file first, so the cached path appears only once the file is whole.
     */
    private boolean fetch(String url) {
        File file = cacheFile(url);
        File part = new File(file.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            // If the folder can't be made, opening the part file below throws and the download is
            // reported as failed.
            file.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Any status other than 200 is logged and reported as a failure without reading the
            // body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Logger.error(TAG, "download ", url, " status ", connection.getResponseCode());
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            // A failed rename makes fetch return false, and the finally block removes the part
            // file.
            return part.renameTo(file);
        } catch (Exception e) {
            Logger.error(TAG, "download ", url, e);
            return false;
        } finally {
            // Runs on every path; after a successful rename the part path no longer exists, so
            // this only clears failed or interrupted writes.
            part.delete();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
