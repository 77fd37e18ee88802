/*
 * Runs one ad request on a worker thread and reports the outcome through the request's callback.
 */
package sdk.request;

import sdk.request.http.HttpResult;
import sdk.request.model.AdInfo;
import sdk.request.model.AdRequestParams;
import sdk.request.model.AdResponse;
import sdk.utils.AppConfig;
import sdk.utils.Logger;
import app.zeus.error.ErrorInfo;

import java.util.List;

public class AdLoadTask implements Runnable {
	public final AdRequestParams params;
	public final AdDispatcher dispatcher;

	public AdLoadTask(AdDispatcher dispatcher, AdRequestParams params) {
		this.dispatcher = dispatcher;
		this.params = params;
	}

	@Override
	public void run() {
		try {
			AdRequest request;
			if (AppConfig.useTestServer) {
				request = new AdRequest(AppConfig.testServerUrl);
			} else {
				request = new AdRequest("https://api.ads.example/union/fetchAds");
			}
			HttpResult<AdResponse> result = request.execute(dispatcher.context, params);
			if (result != null && result.data != null && result.error == null && result.data.isSuccess()) {
				List<AdInfo> adInfos = dispatcher.parseAds(result.data);
				params.callback.onAdsLoaded(adInfos);
			} else {
				ErrorInfo errorInfo = new ErrorInfo();
				if (result != null && result.data != null && result.data.errorCode != 0) {
					errorInfo.code = result.data.errorCode;
					errorInfo.message = result.data.message;
				} else if (result != null) {
					errorInfo.code = result.error.code;
				}
				Logger.error("c.c.b.a.a.f.d", "request error errorCode=" + errorInfo.code);
				params.callback.onError(errorInfo);
			}
		} catch (Exception expt) {
			ErrorInfo errorInfo = new ErrorInfo();
			errorInfo.message = "Dispatcher request exception";
			params.callback.onError(errorInfo);
			Logger.error(AdDispatcher.getTag(), "execute exception:", expt);
		} finally {
			dispatcher.onRequestFinished(params);
		}
	}
}
