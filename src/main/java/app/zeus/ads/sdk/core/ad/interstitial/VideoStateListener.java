/*
 * Created anew on every show and bound for its life to that show's AdWindow, whose final
 * controller field leads back to the InterstitialAdController.
 */
package app.zeus.ads.sdk.core.ad.interstitial;

import com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView;

/**
 * Handed to the presenter as its video listener; through it the presenter reaches the window
 * that shows the ad and that window's controller.
 */
public class VideoStateListener implements InterstitialVideoView.a_2 {
    public final InterstitialAdController.AdWindow adWindow;

    public VideoStateListener(InterstitialAdController.AdWindow adWindow) {
        this.adWindow = adWindow;
    }
}
