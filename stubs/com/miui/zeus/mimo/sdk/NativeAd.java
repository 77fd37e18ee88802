// Stand-in for the ad SDK's public native ad (the class the game calls for its banner). It runs
// through the project's own NativeAdDispatcher, NativeAdCallbacks and NativeAdHolder, requesting
// through sdk.request.AdDispatcher; the app's load listener hears on the main thread.
package com.miui.zeus.mimo.sdk;

import android.view.View;

import app.ads.sdk.core.impl.view.VisibilityMonitor;
import app.nativead.ClickTracker;
import app.nativead.NativeAdCallbacks;
import app.nativead.NativeAdData;
import app.nativead.NativeAdDispatcher;
import app.nativead.NativeAdHolder;
import app.nativead.VisibilityNotifier;
import sdk.request.AdDispatcher;
import sdk.request.model.AdRequestParams;
import sdk.utils.MainThreadPoster;

public class NativeAd {

    public interface NativeAdLoadListener {
        void onAdLoadSuccess(NativeAdData nativeAdData);

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface NativeAdInteractionListener {
        void onAdShow();

        void onAdClick();
    }

    private final NativeAdDispatcher dispatcher = new NativeAdDispatcher();

    public void load(String tagId, final NativeAdLoadListener listener) {
        dispatcher.loadListener = new NativeAdLoadListener() {
            @Override
            public void onAdLoadSuccess(final NativeAdData nativeAdData) {
                MainThreadPoster.post(() -> listener.onAdLoadSuccess(nativeAdData));
            }

            @Override
            public void onAdLoadFailed(final int errorCode, final String errorMsg) {
                MainThreadPoster.post(() -> listener.onAdLoadFailed(errorCode, errorMsg));
            }
        };
        new AdDispatcher().enqueue(new AdRequestParams(tagId, 1, new NativeAdCallbacks(dispatcher)));
    }

    /**
     * Clicks on the view are tracked and handled; it reports its show once it is on screen.
     */
    public void registerAdView(View view, NativeAdInteractionListener listener) {
        NativeAdHolder holder = dispatcher.holder;
        stopWatching(holder);
        holder.adView = view;
        holder.interactionListener = listener;
        view.setOnClickListener(new ClickTracker(holder));
        holder.visibilityMonitor = new VisibilityMonitor(view, new VisibilityNotifier(holder));
        holder.visibilityMonitor.start();
    }

    public void destroy() {
        NativeAdHolder holder = dispatcher.holder;
        stopWatching(holder);
        if (holder.adView != null) {
            holder.adView.setOnClickListener(null);
            holder.adView = null;
        }
        holder.interactionListener = null;
        holder.clickHandler.destroy();
        dispatcher.loadListener = null;
    }

    private static void stopWatching(NativeAdHolder holder) {
        if (holder.visibilityMonitor != null) {
            holder.visibilityMonitor.stop();
            holder.visibilityMonitor = null;
        }
    }
}
