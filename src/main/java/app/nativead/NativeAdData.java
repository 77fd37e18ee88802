/*
 * Carries one AdInfo in a public mutable field, null until something assigns it.
 */
package app.nativead;

import sdk.request.model.AdInfo;

/**
 * The loaded native ad as the app's load listener receives it.
 */
public class NativeAdData {
    public AdInfo adInfo;
}
