/*
 * Called when the visibility monitor reports the ad view visible; records a view event and the
 * app's show callback through the holder.
 */
package app.nativead;

import app.ads.sdk.core.impl.view.VisibilityMonitor;

public class VisibilityNotifier implements VisibilityMonitor.VisibleCallback {
    public final NativeAdHolder holder;

    public VisibilityNotifier(NativeAdHolder nativeAdHolder) {
        this.holder = nativeAdHolder;
    }

    @Override
    public void onVisible() {
        NativeAdHolder.trackShowFor(this.holder);
    }
}
