// Stand-in for the ad SDK's public reward video ad (the class the game calls). It runs through the
// project's own RewardVideoLoader and RewardCallbacks, requesting through sdk.request.AdDispatcher.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import app.rewardvideo.RewardCallbacks;
import app.rewardvideo.RewardVideoLoader;
import sdk.request.AdDispatcher;
import sdk.request.model.AdRequestParams;

public class RewardVideoAd {

    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String message);

        void onVideoStart();

        void onVideoPause();

        void onVideoComplete();

        void onPicAdEnd();
    }

    private RewardVideoLoader loader;

    /**
     * Each load gets a fresh loader, so no ready flag of an earlier ad carries over.
     */
    public void loadAd(String tagId, RewardVideoLoadListener listener) {
        loader = new RewardVideoLoader();
        loader.loadListener = listener;
        new AdDispatcher().enqueue(new AdRequestParams(tagId, 1, new RewardCallbacks(loader)));
    }

    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        loader.showAd(activity, listener);
    }

    /**
     * Call once the ad is dismissed: it also forgets the interaction listeners of every shown ad.
     */
    public void destroy() {
        if (loader != null) {
            loader.loadListener = null;
            loader.clearCache();
            loader.resourceLoader.removeListener(loader.downloadListener);
            loader = null;
        }
    }
}
