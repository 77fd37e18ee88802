// Stand-in for the ad SDK's shared Gson instance (reads ad JSON into sdk.request.model.AdInfo).
package com.miui.zeus.mimo.sdk.utils;

import com.google.gson.Gson;

public final class GsonHolder {

	private static final Gson GSON = new Gson();

	private GsonHolder() {
	}

	public static Gson getGson() {
		return GSON;
	}
}
