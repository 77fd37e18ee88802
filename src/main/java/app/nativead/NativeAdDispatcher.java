/*
 * Turns request results into calls on the app's native ad load listener. On success it keeps only
 * the first ad and stores it in the shared holder, where click and show tracking read it. It then
 * wraps the ad in a new NativeAdData for the listener. A null or empty list is reported as a
 * failure.
 */
package app.nativead;

import sdk.request.model.AdInfo;
import app.zeus.error.ErrorCode;
import app.zeus.error.ErrorInfo;

import com.miui.zeus.mimo.sdk.NativeAd;

import java.util.List;

public class NativeAdDispatcher {
    public NativeAdHolder holder = new NativeAdHolder();
    public NativeAd.NativeAdLoadListener loadListener;

    public final void notifyFailed(ErrorInfo errorInfo) {
        NativeAd.NativeAdLoadListener nativeAdLoadListener = this.loadListener;
        if (nativeAdLoadListener != null) {
            nativeAdLoadListener.onAdLoadFailed(errorInfo.code, errorInfo.message);
        }
    }

    public final void notifyLoaded(List<AdInfo> list) {
        // Both null and empty lists fall through to the ERROR_2001 failure below, and ads after
        // index 0 are ignored.
        if (list != null && list.size() != 0) {
            AdInfo adInfo = list.get(0);
            // The holder is updated even when no load listener is set, so tracking still has the
            // ad.
            this.holder.adData = adInfo;
            NativeAdData nativeAdData = new NativeAdData();
            nativeAdData.adInfo = adInfo;
            NativeAd.NativeAdLoadListener nativeAdLoadListener = this.loadListener;
            if (nativeAdLoadListener != null) {
                nativeAdLoadListener.onAdLoadSuccess(nativeAdData);
                return;
            }
            return;
        }
        NativeAd.NativeAdLoadListener nativeAdLoadListener = this.loadListener;
        if (nativeAdLoadListener != null) {
            nativeAdLoadListener.onAdLoadFailed(ErrorCode.ERROR_2001.code, ErrorCode.ERROR_2001.message);
        }
    }
}
