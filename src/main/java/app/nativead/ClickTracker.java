/*
 * Handles a tap on a native ad view. It records a click event through the shared holder and passes
 * the holder's ad to the click handler. It then calls the app's interaction listener, if one is
 * set.
 */
package app.nativead;

import android.view.View;

import app.ad.sdk.base.core.utils.analytics.AdAction;

import com.miui.zeus.mimo.sdk.NativeAd;

public class ClickTracker implements View.OnClickListener {
    public final NativeAdHolder holder;

    public ClickTracker(NativeAdHolder nativeAdHolder) {
        this.holder = nativeAdHolder;
    }

    @Override
    public void onClick(View view) {
        NativeAdHolder.trackEventFor(this.holder, AdAction.CLICK);
        // The ad passed here is whatever the holder holds at tap time, so it is null if no load
        // has succeeded yet.
        this.holder.clickHandler.handleClickAsync(this.holder.adData, null);
        NativeAd.NativeAdInteractionListener interactionListener = this.holder.interactionListener;
        if (interactionListener != null) {
            interactionListener.onAdClick();
        }
    }
}
