/*
 * Runnable posted through MainThreadPoster once all reward video resources are ready. It calls the
 * app's load-success callback if a load listener is set when it runs.
 */
package app.rewardvideo;

import com.miui.zeus.mimo.sdk.RewardVideoAd;

public class LoadSuccessTask implements Runnable {
    public final RewardVideoLoader loader;

    public LoadSuccessTask(RewardVideoLoader rewardVideoLoader) {
        this.loader = rewardVideoLoader;
    }

    @Override
    public void run() {
        RewardVideoAd.RewardVideoLoadListener rewardVideoLoadListener = this.loader.loadListener;
        if (rewardVideoLoadListener != null) {
            rewardVideoLoadListener.onAdLoadSuccess();
        }
    }
}
