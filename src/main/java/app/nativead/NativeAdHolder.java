/*
 * Holds the state shared by one native ad's click and visibility callbacks: the loaded ad, its
 * view, the app's interaction listener, and an event store and click handler built from the app
 * context. trackEvent reports an action for the current ad, and trackShow adds the app's show
 * callback. The static forwarders are how ClickTracker and VisibilityNotifier reach these methods.
 */
package app.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.ad.click.AdClickHandler;
import app.ad.sdk.base.core.event.EventStore;
import sdk.request.model.AdInfo;
import sdk.utils.AppConfig;
import sdk.utils.Logger;
import app.ad.sdk.base.core.utils.analytics.AdAction;
import app.ads.sdk.core.impl.view.VisibilityMonitor;

import com.miui.zeus.mimo.sdk.NativeAd;

public class NativeAdHolder {
    public View adView;
    public AdInfo adData;
    public AdClickHandler<AdInfo> clickHandler;
    public EventStore<AdInfo> eventStore;
    public NativeAd.NativeAdInteractionListener interactionListener;
    public Handler mainHandler;
    public VisibilityMonitor visibilityMonitor;

    public NativeAdHolder() {
        // Runs before the context is read; the event store and click handler below both take that
        // context, and the click handler shares this same event store.
        AppConfig.init();
        Context context = AppConfig.context;
        this.eventStore = new EventStore<>(context, "mimosdk_adfeedback");
        this.clickHandler = new AdClickHandler<>(context, this.eventStore);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public final void trackEvent(AdAction adAction) {
        Logger.debug("f", "trackAdEvent:", adAction.name());
        // Reports against adData as it is at call time, so an event sent before a load finishes
        // carries a null ad.
        this.eventStore.report(adAction, this.adData, null);
    }

    public static void trackShowFor(NativeAdHolder nativeAdHolder) {
        nativeAdHolder.trackShow();
    }

    public final void trackShow() {
        trackEvent(AdAction.VIEW);
        NativeAd.NativeAdInteractionListener nativeAdInteractionListener = this.interactionListener;
        if (nativeAdInteractionListener != null) {
            nativeAdInteractionListener.onAdShow();
        }
    }

    public static void trackEventFor(NativeAdHolder nativeAdHolder, AdAction adAction) {
        nativeAdHolder.trackEvent(adAction);
    }
}
