/*
 * Shared cached thread pool for background work, plus post, which queues a runnable on the main
 * looper.
 */
package sdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * executor runs background work; post(Runnable) runs on the main looper.
 */
public final class MainThreadPoster {

	public static ExecutorService executor = Executors.newCachedThreadPool();

	private MainThreadPoster() {
	}

	public static void post(Runnable runnable) {
		// Each call creates a new Handler on the main looper; the runnable always runs later from
		// the queue, never inline.
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
