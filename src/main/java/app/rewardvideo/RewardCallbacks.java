/*
 * Bridges request results into the reward video loader. Loaded ads start resource preparation
 * through notifyLoadSuccess, and request errors go straight to the app's load listener through
 * notifyLoadFailed.
 */
package app.rewardvideo;

import sdk.request.AdLoadListener;
import sdk.request.model.AdInfo;
import app.zeus.error.ErrorInfo;

import java.util.List;

public class RewardCallbacks implements AdLoadListener {
    public final RewardVideoLoader loader;

    public RewardCallbacks(RewardVideoLoader rewardVideoLoader) {
        this.loader = rewardVideoLoader;
    }

    @Override
    public void onAdsLoaded(List<AdInfo> list) {
        RewardVideoLoader.notifyLoadSuccess(this.loader, list);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        RewardVideoLoader.notifyLoadFailed(this.loader, errorInfo);
    }
}
