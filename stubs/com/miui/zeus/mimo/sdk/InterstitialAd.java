// Stand-in for the ad SDK's public interstitial ad (the class the game calls). It runs through the
// project's own InterstitialAdController, which requests through sdk.request.AdDispatcher and
// shows the video with InterstitialVideoPresenter.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import app.zeus.ads.sdk.core.ad.interstitial.InterstitialAdController;

public class InterstitialAd {

    public interface InterstitialAdLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface InterstitialAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onRenderFail(int code, String msg);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();
    }

    private final InterstitialAdController controller = new InterstitialAdController();

    public void loadAd(String tagId, InterstitialAdLoadListener listener) {
        controller.loadAd(tagId, listener);
    }

    public void show(Activity activity, InterstitialAdInteractionListener listener) {
        controller.show(activity, listener);
    }

    public void destroy() {
        controller.destroy();
    }
}
