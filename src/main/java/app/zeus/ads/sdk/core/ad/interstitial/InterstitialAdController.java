/*
 * Fetches one interstitial ad through AdDispatcher, posts the result to the main thread and keeps
 * the first AdInfo. show then inflates the layout, wires an InterstitialVideoPresenter and an
 * AdWindow around the video view and starts playback, using whatever adInfo the last load stored.
 * The window, the EndHandler and the VideoStateListener all lead back to this controller, so a
 * cancel ends in close, which dismisses the window once and sends onAdClosed. destroy tears the
 * window down without that callback and detaches both listeners.
 */
package app.zeus.ads.sdk.core.ad.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import app.zeus.error.ErrorCode;
import app.zeus.error.ErrorInfo;
import app.zeus.interstitial.InterstitialVideoPresenter;
import game.spotdiff.GameUtils;
import sdk.request.AdDispatcher;
import sdk.request.AdLoadListener;
import sdk.request.model.AdInfo;
import sdk.request.model.AdRequestParams;
import sdk.utils.MainThreadPoster;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView;

import java.util.List;

/**
 * Loads one interstitial video ad and shows it in a full-screen window over the activity, with
 * InterstitialVideoPresenter driving the video view. Load results reach the listener on the main
 * thread.
 */
public class InterstitialAdController {
    public AdInfo adInfo;
    public boolean videoPlaying;
    public InterstitialAd.InterstitialAdLoadListener loadListener;
    public InterstitialAd.InterstitialAdInteractionListener interactionListener;
    /**
     * Being an inner class, it reads this controller's current presenter and adWindow, so
     * handleVideoEnd needs show to have set both or it throws NullPointerException.
     */
    public final EndHandler endHandler = new EndHandler();
    public InterstitialVideoPresenter presenter;
    public AdWindow adWindow;

    /**
     * The window the ad shows in. It cannot be cancelled until the video has ended; a cancel then
     * closes the ad.
     */
    public static class AdWindow extends Dialog {
        public final InterstitialAdController controller;

        public AdWindow(Activity activity, final InterstitialAdController controller) {
            super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            this.controller = controller;
            setCancelable(false);
            setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Sends the cancel to the controller's close, which dismisses the window and
                    // sends onAdClosed.
                    closeAd(controller);
                }
            });
        }
    }

    public class EndHandler {
        /**
         * Once the video is over there is nothing left to skip, and Back closes the ad.
         */
        public void handleVideoEnd() {
            presenter.countdownText.setVisibility(View.GONE);
            adWindow.setCancelable(true);
        }
    }

    public void loadAd(String tagId, InterstitialAd.InterstitialAdLoadListener listener) {
        // Stored before the request so the posted callbacks see it; once destroy clears it, later
        // results reach no one.
        loadListener = listener;
        new AdDispatcher().enqueue(new AdRequestParams(tagId, 1, new AdLoadListener() {
            @Override
            public void onAdsLoaded(final List<AdInfo> adInfos) {
                // handleAds runs inside the posted task, so adInfo is written on the main thread,
                // where show reads it.
                MainThreadPoster.post(new Runnable() {
                    @Override
                    public void run() {
                        handleAds(adInfos);
                    }
                });
            }

            @Override
            public void onError(final ErrorInfo errorInfo) {
                MainThreadPoster.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadListener != null) {
                            // The code and message of errorInfo reach the listener unchanged.
                            loadListener.onAdLoadFailed(errorInfo.code, errorInfo.message);
                        }
                    }
                });
            }
        }));
    }

    /**
     * Only the first ad is used; an empty list is reported as ERROR_2001.
     */
    private void handleAds(List<AdInfo> adInfos) {
        // Checked after the post, so a destroy between request and delivery drops the ads without
        // storing any.
        if (loadListener == null) {
            return;
        }
        if (adInfos == null || adInfos.isEmpty()) {
            loadListener.onAdLoadFailed(ErrorCode.ERROR_2001.code, ErrorCode.ERROR_2001.message);
            return;
        }
        // A later successful load overwrites the adInfo that the next show will use.
        adInfo = adInfos.get(0);
        // Both success callbacks fire back to back, request success first.
        loadListener.onAdRequestSuccess();
        loadListener.onAdLoadSuccess();
    }

    public void show(Activity activity, InterstitialAd.InterstitialAdInteractionListener listener) {
        interactionListener = listener;
        // Layout and view ids are looked up by resource name through GameUtils, so these names
        // must match the resources.
        View rootView = LayoutInflater.from(activity).inflate(GameUtils.getLayoutId("mimo_interstitial"), null);
        InterstitialVideoView videoView = rootView.findViewById(GameUtils.getViewId("mimo_interstitial_video_view"));
        presenter = new InterstitialVideoPresenter(activity, videoView);
        presenter.rootView = rootView;
        presenter.adInfo = adInfo;
        presenter.countdownText = rootView.findViewById(GameUtils.getViewId("mimo_interstitial_tv_count_down"));
        presenter.volumeButton = rootView.findViewById(GameUtils.getViewId("mimo_interstitial_iv_volume_button"));
        // The presenter receives the clicks on both the countdown text and the volume button.
        presenter.countdownText.setOnClickListener(presenter);
        presenter.volumeButton.setOnClickListener(presenter);
        // The window is built after the presenter so the VideoStateListener made next can hold it.
        adWindow = new AdWindow(activity, this);
        presenter.videoListener = new VideoStateListener(adWindow);
        videoView.setController(presenter);
        adWindow.setContentView(rootView);
        // onAdShow fires once the window is up but before the video starts.
        adWindow.show();
        if (interactionListener != null) {
            interactionListener.onAdShow();
        }
        videoView.start();
    }

    /**
     * Called by AdWindow's cancel listener to reach this controller's close.
     */
    public static void closeAd(InterstitialAdController controller) {
        controller.close();
    }

    private void close() {
        // Null means already closed or destroyed, so repeated cancels or closes send onAdClosed
        // only once.
        if (adWindow == null) {
            return;
        }
        adWindow.dismiss();
        adWindow = null;
        if (interactionListener != null) {
            interactionListener.onAdClosed();
        }
    }

    public void destroy() {
        if (adWindow != null) {
            // Unlike close, this calls into the video view before dismissing and sends no
            // onAdClosed.
            presenter.videoView.e();
            adWindow.dismiss();
            adWindow = null;
        }
        // Clearing both listeners silences load results and closes that arrive later.
        loadListener = null;
        interactionListener = null;
    }
}
