/*
 * Holds the one ResourceLoader all callers share, created when this class loads.
 */
package app.ads.sdk.core.impl.request.resource;

/**
 * The resource loader shared by every ad in the process.
 */
public class SdkResources {
    public static ResourceLoader resourceLoader = new ResourceLoader();
}
