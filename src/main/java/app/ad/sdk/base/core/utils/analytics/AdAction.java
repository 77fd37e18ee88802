/*
 * Lists the event kinds an EventStore counts; a constant's name becomes the suffix of its
 * preferences key, so renaming one starts a fresh count.
 */
package app.ad.sdk.base.core.utils.analytics;

/**
 * The ad events that are recorded in an EventStore.
 */
public enum AdAction {
    APP_LAUNCH_START_PACKAGENAME,
    APP_LAUNCH_SUCCESS_PACKAGENAME,
    APP_LAUNCH_FAIL_PACKAGENAME,
    APP_LAUNCH_SUCCESS_DEEPLINK,
    APP_LAUNCH_FAIL_DEEPLINK,
    APP_INSTALL_SUCCESS,
    APP_START_DOWNLOAD,
    APP_DOWNLOAD_SUCCESS,
    APP_INSTALL_START,
    APP_DOWNLOAD_FAIL,
    APP_H5_LAUNCH_START,
    CLICK,
    VIEW,
    SKIP
}
