/*
 * Limits how many ad requests run at once and turns responses into AdInfo lists. enqueue runs up
 * to ten AdLoadTasks on MainThreadPoster's executor and parks the rest in a waiting queue. Each
 * task calls onRequestFinished when it ends, which frees its slot and starts the oldest waiting
 * request. Both queues are changed only inside synchronized methods.
 */
package sdk.request;

import android.content.Context;

import sdk.request.model.AdInfo;
import sdk.request.model.AdRequestParams;
import sdk.request.model.AdResponse;
import sdk.utils.AppConfig;
import sdk.utils.Logger;
import sdk.utils.MainThreadPoster;

import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdDispatcher {

	public final Deque<AdRequestParams> waitingRequests;
	public final Deque<AdRequestParams> runningRequests;
	private static final int MAX_RUNNING_REQUESTS = 10;
	public Context context;

	/**
	 * Initializes AppConfig and then takes its context, so AppConfig must be usable before a
	 * dispatcher is created.
	 */
	public AdDispatcher() {
		this.waitingRequests = new ArrayDeque<AdRequestParams>();
		this.runningRequests = new ArrayDeque<AdRequestParams>();
		AppConfig.init();
		this.context = AppConfig.context;
	}

	/**
	 * Returns an empty list for a null or unsuccessful response. Each ad object is deserialized
	 * with Gson and given the response-wide refreshInterval and carouselLimit from extras; optLong
	 * and optInt return 0 when these are absent. An item that is not a JSON object is skipped
	 * without stopping the loop.
	 */
	public final List<AdInfo> parseAds(AdResponse adResponse) {
		List<AdInfo> adInfos = new ArrayList<>();
		if (adResponse == null || !adResponse.isSuccess()) {
			return adInfos;
		}
		JSONArray ads = new JSONArray();
		if (adResponse.hasAds() && adResponse.isSuccess()) {
			ads = adResponse.ads;
		}
		JSONObject extras = adResponse.extras;
		for (int i = 0; i < ads.length(); i++) {
			try {
				AdInfo adInfo = null;
				JSONObject adItem = ads.getJSONObject(i);
				adInfo = GsonHolder.getGson().fromJson(adItem.toString(), AdInfo.class);
				if (extras != null && adInfo != null) {
					try {
						long refreshInterval = extras.optLong("refreshInterval");
						int carouselLimit = extras.optInt("carouselLimit");
						adInfo.setRefreshInterval(refreshInterval);
						adInfo.setCarouselLimit(carouselLimit);
					} catch (Exception expt) {
						Logger.error("c.c.b.a.a.f.d", "addAdSdkInfo e : ", expt);
					}
				}
				adInfos.add(adInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return adInfos;
	}

	public static String getTag() {
		return "d";
	}

	/**
	 * Once ten requests are running, new ones wait in arrival order.
	 */
	public synchronized void enqueue(AdRequestParams params) {
		if (this.runningRequests.size() < MAX_RUNNING_REQUESTS) {
			this.runningRequests.add(params);
			MainThreadPoster.executor.execute(new AdLoadTask(this, params));
		} else {
			this.waitingRequests.add(params);
		}
	}

	public static void finishRequest(AdDispatcher adDispatcher, AdRequestParams params) {
		adDispatcher.onRequestFinished(params);
	}

	/**
	 * Polling the head keeps waiting requests first in, first out. The freed slot is refilled at
	 * once, so the running count never exceeds the limit.
	 */
	public final synchronized void onRequestFinished(AdRequestParams params) {
		this.runningRequests.remove(params);
		if (this.waitingRequests.size() > 0) {
			AdRequestParams nextParams = this.waitingRequests.poll();
			this.runningRequests.add(nextParams);
			MainThreadPoster.executor.execute(new AdLoadTask(this, nextParams));
		}
	}
}
