/*
 * Drives the controls of an interstitial video ad. It receives playback callbacks from the video
 * view, updates the countdown label and the volume button, and forwards start, pause, resume and
 * end to the ad controller and its interaction listener, both reached through videoListener. The
 * position field is written by the progress and start callbacks, and it decides whether the skip
 * tap in onClick does anything. Two callbacks share endVideo, which also closes auto-close ads.
 */
package app.zeus.interstitial;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.lang.text.StringUtils;
import game.spotdiff.GameUtils;
import app.zeus.ads.sdk.core.ad.interstitial.InterstitialAdController;
import app.zeus.ads.sdk.core.ad.interstitial.VideoStateListener;
import sdk.request.model.AdInfo;
import app.ad.sdk.base.core.event.EventStore;
import app.ad.sdk.base.core.utils.analytics.AdAction;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView;

/**
 * Interstitial video controls: countdown, skip and mute.
 */
public class InterstitialVideoPresenter implements View.OnClickListener, com.miui.zeus.mimo.sdk.video.a_2.f {

    public Context context;
    public View rootView;
    public TextView countdownText;
    public ImageView volumeButton;
    public TextView titleText;
    public TextView descriptionText;
    public ImageView replayButton;
    public TextView actionText;
    public TextView endText;

    public InterstitialVideoView videoView;
    /**
     * When set, its runtime type must be VideoStateListener, because every callback casts it to
     * reach the ad window's controller; when it is null, callbacks only touch the view.
     */
    public InterstitialVideoView.a_2 videoListener;
    public AdInfo adInfo;
    public EventStore feedbackReporter;
    /**
     * Holds the last playback position in ms from the progress callback and is reset to 0 on
     * start; onClick compares it against 5000 before allowing a skip.
     */
    public long position;

    public InterstitialVideoPresenter(Context context, InterstitialVideoView videoView) {
        this.context = context;
        this.videoView = videoView;
        // Skip events are recorded through an EventStore opened on this context under a fixed
        // store name.
        feedbackReporter = new EventStore<>(this.context, "mimosdk_adfeedback");
    }

    @Override
    public void a() {
        // Shares the end path with b(), so either callback marks the controller idle and may close
        // the ad.
        endVideo();
    }

    @Override
    public void a(int currentMs, int durationMs) {
        position = currentMs;
        // Remaining time is clamped at 0 and rounded to whole seconds. For example, current 6200
        // of 15000 ms leaves 8800, 8.8 rounds to 9, and the label starts with "9".
        int remainTime = durationMs - currentMs;
        if (remainTime <= 0) {
            remainTime = 0;
        }

        String countDownText = String.valueOf(Math.round(remainTime / 1000.0));
        // skipping is offered after 5 seconds
        if (currentMs >= 5000) {
            // From 5000 ms on, " | " and a suffix are appended, so at 6200 ms the label becomes "9
            // | " followed by that suffix.
            countDownText = StringUtils.concat(countDownText, " | \u8df3\u8fc7");
        }
        countdownText.setText(countDownText);
    }

    @Override
    public void a(boolean isMuted) {
        videoView.setMute(isMuted);
        // The button is selected while sound is on, the inverse of the mute flag.
        volumeButton.setSelected(!isMuted);
    }

    @Override
    public void b() {
        endVideo();
    }

    @Override
    public void c() {
        // Resetting on start means a replay cannot be skipped until progress passes 5000 ms again.
        position = 0L;
        if (videoListener != null) {
            InterstitialAdController controller = ((VideoStateListener) videoListener).adWindow.controller;
            controller.videoPlaying = true;
            InterstitialAd.InterstitialAdInteractionListener listener = controller.interactionListener;
            if (listener != null) {
                listener.onVideoStart();
            }
        }
    }

    @Override
    public void d() {

    }

    /**
     * Order matters: the controller is marked not playing and its end handler runs before the host
     * listener's onVideoEnd, then the view's e() is called, and auto-close ads are closed last.
     * adInfo must already be set, since isAutoClose is read without a null check.
     */
    public final void endVideo() {
        if (videoListener != null) {
            VideoStateListener stateListener = (VideoStateListener) videoListener;
            InterstitialAdController controller = stateListener.adWindow.controller;
            controller.videoPlaying = false;
            controller.endHandler.handleVideoEnd();
            InterstitialAd.InterstitialAdInteractionListener listener = stateListener.adWindow.controller.interactionListener;
            if (listener != null) {
                listener.onVideoEnd();
            }
        }
        videoView.e();
        if (adInfo.isAutoClose()) {
            if (videoListener != null) {
                InterstitialAdController.closeAd(((VideoStateListener) videoListener).adWindow.controller);
            }
        }
    }

    @Override
    public void e() {
        // Unlike the mute paths, this tolerates a missing volume button.
        if (volumeButton != null) {
            volumeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void f() {

    }

    @Override
    public void g() {
        if (videoListener != null) {
            InterstitialAdController controller = ((VideoStateListener) videoListener).adWindow.controller;
            // Pause and resume flip the same videoPlaying flag that start and end set, before
            // notifying the host listener.
            controller.videoPlaying = false;
            InterstitialAd.InterstitialAdInteractionListener listener = controller.interactionListener;
            if (listener != null) {
                listener.onVideoPause();
            }
        }
    }

    @Override
    public void h() {
        if (videoListener != null) {
            InterstitialAdController controller = ((VideoStateListener) videoListener).adWindow.controller;
            controller.videoPlaying = true;
            InterstitialAd.InterstitialAdInteractionListener listener = controller.interactionListener;
            if (listener != null) {
                listener.onVideoResume();
            }
        }
    }

    public void setMuted(boolean isMuted) {
        videoView.setMute(isMuted);
        volumeButton.setSelected(!isMuted);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == GameUtils.getViewId("mimo_interstitial_iv_volume_button")) {
            // Toggles sound by passing the negation of the view's h field to setMuted.
            setMuted(!videoView.h);

        } else if (id == GameUtils.getViewId("mimo_interstitial_tv_count_down")) {
            // Skipping needs strictly more than 5000 ms played; the video is ended first and a
            // SKIP action is then reported with adInfo.
            if (position > 5000L) {
                endVideo();
                feedbackReporter.report(AdAction.SKIP, adInfo, null);
            }
        }
    }
}
