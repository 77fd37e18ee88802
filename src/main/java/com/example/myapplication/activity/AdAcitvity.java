/*
 * Activity base that registers itself with MyApplication on create and unregisters on destroy, and
 * loads ads through the mimo SDK: a native ad drawn as a plain title TextView in bannerContainer,
 * an interstitial and a reward video. Each show method creates a new ad object and stores it in a
 * field, replacing the previous reference, so onDestroy destroys the most recent ad of each kind.
 * Loading is asynchronous, and the ad is displayed from the load callback with the caller's
 * activity and listener.
 */
package com.example.myapplication.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.myapplication.MyApplication;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.RewardVideoAd;

import app.nativead.NativeAdData;

/**
 * Base of the game screen: tracks the activity in MyApplication and shows the banner, the
 * interstitial between rounds and the reward videos.
 */
public class AdAcitvity extends Activity {
    /**
     * Tag ids passed to the SDK load calls, one per ad kind.
     */
    public static final String BANNER_TAG_ID = "native_banner";
    public static final String INTERSTITIAL_TAG_ID = "interstitial";
    public static final String REWARD_VIDEO_TAG_ID = "reward_video";

    /** Where showBannerAd puts the ad; the subclass sets it before calling showBannerAd. */
    public ViewGroup bannerContainer;
    public NativeAd nativeAd;
    public InterstitialAd interstitialAd;
    public RewardVideoAd rewardVideoAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so MyApplication holds this activity only
        // between create and destroy.
        MyApplication.instance.addActivity(this);
    }

    @Override
    public void onDestroy() {
        MyApplication.instance.removeActivity(this);
        // Each field stays null until its show method has run once, hence the null checks before
        // destroy.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Loads a native ad and shows its title in bannerContainer.
     */
    public void showBannerAd() {
        // Kept in a final local so the callback registers the view on this load's ad, even if a
        // later call has replaced nativeAd by then.
        final NativeAd ad = new NativeAd();
        nativeAd = ad;
        ad.load(BANNER_TAG_ID, new NativeAd.NativeAdLoadListener() {
            @Override
            public void onAdLoadSuccess(NativeAdData nativeAdData) {
                TextView titleView = new TextView(AdAcitvity.this);
                titleView.setText(nativeAdData.adInfo.getTitle());
                // Old content is removed first, so repeated loads leave only the newest title in
                // the container.
                bannerContainer.removeAllViews();
                bannerContainer.addView(titleView);
                // Registering the title view lets the SDK report show and click events for it;
                // both callbacks here only log.
                ad.registerAdView(titleView, new NativeAd.NativeAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.i("AdAcitvity", "banner shown");
                    }

                    @Override
                    public void onAdClick() {
                        Log.i("AdAcitvity", "banner clicked");
                    }
                });
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
                Log.w("AdAcitvity", "banner failed: " + code + " " + message);
            }
        });
    }

    /**
     * Loads and shows an interstitial. When none can be loaded the listener hears onRenderFail and
     * then onAdClosed, so whatever waits for the close goes on.
     */
    public void showInterstitialAd(final Activity activity, final InterstitialAd.InterstitialAdInteractionListener listener) {
        final InterstitialAd ad = new InterstitialAd();
        interstitialAd = ad;
        ad.loadAd(INTERSTITIAL_TAG_ID, new InterstitialAd.InterstitialAdLoadListener() {
            @Override
            public void onAdRequestSuccess() {
            }

            @Override
            public void onAdLoadSuccess() {
                // Shows on the caller's activity, which need not be this one, and passes the
                // caller's listener straight to the SDK.
                ad.show(activity, listener);
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
                Log.w("AdAcitvity", "interstitial failed: " + code + " " + message);
                // onRenderFail comes before onAdClosed, so a listener that reacts to the close
                // already knows the ad failed.
                listener.onRenderFail(code, message);
                listener.onAdClosed();
            }
        });
    }

    /**
     * Loads and shows a reward video; a failed load reaches the listener as onAdFailed.
     */
    public void showRewardVideoAd(final Activity activity, final RewardVideoAd.RewardVideoInteractionListener listener) {
        final RewardVideoAd ad = new RewardVideoAd();
        rewardVideoAd = ad;
        ad.loadAd(REWARD_VIDEO_TAG_ID, new RewardVideoAd.RewardVideoLoadListener() {
            @Override
            public void onAdRequestSuccess() {
            }

            @Override
            public void onAdLoadSuccess() {
                ad.showAd(activity, listener);
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
                Log.w("AdAcitvity", "reward video failed: " + code + " " + message);
                // Only the message reaches the listener; the numeric code is only logged here.
                listener.onAdFailed(message);
            }
        });
    }
}
