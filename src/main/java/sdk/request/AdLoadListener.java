/*
 * Receives either the parsed ads or an error for one ad request.
 */
package sdk.request;

import sdk.request.model.AdInfo;
import app.zeus.error.ErrorInfo;

import java.util.List;

public interface AdLoadListener {
	void onAdsLoaded(List<AdInfo> adInfos);

	void onError(ErrorInfo errorInfo);

}
