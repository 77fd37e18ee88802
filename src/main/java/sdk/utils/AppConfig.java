/*
 * Static holder for the SDK context and the server switches; init only checks the context and sets
 * nothing.
 */
package sdk.utils;

import android.content.Context;

/**
 * Process-wide SDK settings. MimoSdk.init(Context) sets the application context.
 */
public final class AppConfig {

	/**
	 * Null until MimoSdk.init stores it; readers call init first so they get a clear error
	 * instead.
	 */
	public static Context context;
	public static boolean useTestServer;
	public static boolean debugLog;
	public static String testServerUrl = "https://test.ads.example/union/fetchAds";

	private AppConfig() {
	}

	/**
	 * Fails fast when the SDK is used before MimoSdk.init(Context) handed over a context.
	 */
	public static void init() {
		if (context == null) {
			throw new IllegalStateException("MimoSdk.init(Context) has not been called");
		}
	}
}
