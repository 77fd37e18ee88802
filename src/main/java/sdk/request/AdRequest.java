/*
 * Builds and sends the POST that fetches ads for one placement, and reports the outcome and timing
 * to EventReporter. execute stores the context and params that buildRequest and buildImpRequests
 * read, adds a random nonce, sends with a 3000 ms limit and converts the response with toResult.
 * Success, server error codes and transport errors each produce a different report. Any exception
 * becomes an EXCEPTION result instead of escaping.
 */
package sdk.request;

import android.content.Context;

import sdk.request.http.AbstractHttpRequest;
import sdk.request.http.HttpClient;
import sdk.request.http.HttpErrorCode;
import sdk.request.http.HttpHeader;
import sdk.request.http.HttpRequest;
import sdk.request.http.HttpResponse;
import sdk.request.http.HttpResult;
import sdk.request.model.AdRequestParams;
import sdk.request.model.AdResponse;
import sdk.utils.AppConfig;
import sdk.utils.Encoder;
import sdk.utils.Logger;
import device.info.DeviceAuthPayload;
import ad.identity.DeviceInfoCollector;
import sdk.utils.stats.EventReporter;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdRequest extends AbstractHttpRequest<AdResponse> {

	/**
	 * execute sets these before buildRequest reads them; AdLoadTask creates a fresh instance for
	 * each request.
	 */
	public AdRequestParams params;
	public Context context;
	public long startTime;

	public AdRequest(String url) {
		super(url);
	}

	/**
	 * The startTime field spans building and sending and is the time the success and error reports
	 * use; the local copy taken just before send times only the network call for onResponse.
	 */
	public HttpResult<AdResponse> execute(Context context, AdRequestParams params) {
		this.context = context;
		this.params = params;
		this.startTime = System.currentTimeMillis();
		HttpRequest request = null;
		HttpClient client = new HttpClient();
		HttpResponse response = null;
		HttpResult<AdResponse> result = null;
		try {
			appKey = "fake_app_key";
			appToken = "fake_app_token";
			request = buildRequest();
			if (request != null) {
				// A fresh UUID for each request, encoded before it is added as a query parameter.
				String nonceString = UUID.randomUUID().toString();
				String nonce = Encoder.encode(nonceString);
				request.queryParams.add(new HttpHeader("nonce", nonce));
			}
			prepare(request);
			Logger.debug(getTag(), "HttpRequest: " + request.toString());
			long startTime = System.currentTimeMillis();
			response = client.send(request, 3000);
			onResponse(response, startTime);
			result = toResult(response);
		} catch (Exception e) {
			Logger.error(getTag(), "request exception", e);
			result = new HttpResult<>(HttpErrorCode.EXCEPTION);
		}

		if (result != null) {
			if (result.data != null && result.error == null) {
				EventReporter.report(params.tagId, "REQUEST", "request_success", startTime, "");
			} else {
				// A nonzero server error code is reported as its number; otherwise the report
				// carries the transport error's name.
				String desc = "";
				if (result.data != null && result.data.errorCode != 0) {
					desc = desc + result.data.errorCode;
					EventReporter.report(params.tagId, "REQUEST", "request_error", startTime, desc);
				} else {
					desc = result.error.name();
					EventReporter.report(params.tagId, "REQUEST", "request_error", startTime, desc);
				}
			}
		}
		return result;
	}

	@Override
	public void onResponse(HttpResponse response, long startTime) {
		if (response != null && response.statusCode != 200) {
			Logger.error("c.c.b.a.a.f.e", "http response is null");
			EventReporter.report(params.tagId, "REQUEST", "http_error", startTime, "responseCodeError : " + response.statusCode);
		}
	}

	@Override
	public HttpRequest buildRequest() {
		HttpRequest request = HttpRequest.create(url);
		request.method = HttpRequest.Method.POST;
		try {
			JSONObject clientInfo = new JSONObject();
			JSONObject deviceInfo = DeviceInfoCollector.buildDeviceInfo(context);
			deviceInfo.put("os", "android");
			clientInfo.put("deviceInfo", deviceInfo);
			clientInfo.put("userInfo", DeviceInfoCollector.buildUserInfo(context));
			clientInfo.put("appInfo", DeviceInfoCollector.buildAppInfo(context));
			clientInfo.put("impRequests", buildImpRequests());
			JSONObject sdkInfo = new JSONObject();
			try {
				sdkInfo.put("version", "5.0.6");
			} catch (JSONException e) {
				Logger.error("c.c.b.a.a.f.e", "buildSdkInfo", e);
			}
			clientInfo.put("adSdkInfo", sdkInfo);
			clientInfo.put("context", DeviceAuthPayload.buildPayload(context));
			String clientInfoStr = clientInfo.toString();
			request.queryParams.add(new HttpHeader("clientInfo", clientInfoStr));
			String upId = params.tagId;
			request.queryParams.add(new HttpHeader("upId", upId));
			request.queryParams.add(new HttpHeader("v", String.valueOf(2.1)));
			request.headers.add(new HttpHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8"));
			if (AppConfig.debugLog) {
				Logger.info("e", "client info : ", clientInfo.toString());
				Logger.info("e", "request is : ", request.toString());
			}
		} catch (Exception e) {
			Logger.error("e", "buildHttpRequest exception:", e);
		}
		return request;
	}

	/**
	 * Always holds a single impression entry carrying the placement's tag id and the number of ads
	 * requested.
	 */
	public final JSONArray buildImpRequests() {
		JSONArray requests = new JSONArray();
		try {
			JSONObject request = new JSONObject();
			request.put("tagId", params.tagId);
			request.put("adsCount", params.adsCount);
			requests.put(request);
		} catch (Exception e) {
			Logger.error("e", "buildImpRequest exception:", e);
		}
		return requests;
	}
}
