// Stand-in for the ad SDK's entry point: init hands the application context to the SDK settings.
package com.miui.zeus.mimo.sdk;

import android.content.Context;

import sdk.utils.AppConfig;

public final class MimoSdk {

	private MimoSdk() {
	}

	public static void init(Context context) {
		AppConfig.context = context.getApplicationContext();
	}
}
