/*
 * Adapts the request layer's load callbacks to the native ad dispatcher: a loaded list goes to
 * notifyLoaded and an error goes to notifyFailed, with no other work done here.
 */
package app.nativead;

import sdk.request.AdLoadListener;
import sdk.request.model.AdInfo;
import app.zeus.error.ErrorInfo;

import java.util.List;

public class NativeAdCallbacks implements AdLoadListener {
    public final NativeAdDispatcher dispatcher;

    public NativeAdCallbacks(NativeAdDispatcher nativeAdDispatcher) {
        this.dispatcher = nativeAdDispatcher;
    }

    @Override
    public void onAdsLoaded(List<AdInfo> list) {
        this.dispatcher.notifyLoaded(list);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        this.dispatcher.notifyFailed(errorInfo);
    }
}
