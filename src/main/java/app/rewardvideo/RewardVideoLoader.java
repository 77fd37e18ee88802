/*
 * Loads a reward video ad in two stages. Once the request returns, a task on the executor takes
 * the first ad and checks its primary, secondary and optional tertiary resources against the
 * cache, downloading any that are missing. Each of the three ready flags is set when its resource
 * is cached, absent or downloaded. onResourcesReady posts success once when all three are true. A
 * failed download of one of this ad's resources posts an error instead. showAd launches the ad
 * activity and records the listener by ad id.
 */
package app.rewardvideo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import sdk.request.model.AdInfo;
import app.ads.sdk.core.impl.request.resource.ResourceLoader;
import app.ads.sdk.core.impl.request.resource.SdkResources;
import sdk.utils.Logger;
import sdk.utils.MainThreadPoster;
import app.ads.sdk.core.impl.util.TaskExecutor;
import app.zeus.error.ErrorCode;
import app.zeus.error.ErrorInfo;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivity;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

public class RewardVideoLoader {
    /**
     * First ad from the last successful request; download callbacks match urls against it and
     * showAd sends it to the activity.
     */
    public AdInfo adData;
    /**
     * Exists only while downloads are pending: created by downloadResource, then removed when all
     * resources are ready or one of this ad's downloads fails.
     */
    public ResourceDownloadListener downloadListener;
    public RewardVideoAd.RewardVideoLoadListener loadListener;
    public Intent adIntent;
    /**
     * Each flag turns true once its resource has a cached path or the ad has none; successNotified
     * limits the success callback to one delivery.
     */
    public boolean primaryResourceReady = false;
    public boolean tertiaryResourceReady = false;
    public boolean secondaryResourceReady = false;
    public boolean successNotified = false;
    public ResourceLoader resourceLoader = SdkResources.resourceLoader;

    /**
     * Inner class so callbacks can update the loader's flags and ad; the constructor ignores its
     * argument, and downloadResource passes null.
     */
    public class ResourceDownloadListener implements ResourceLoader.DownloadListener {
        public ResourceDownloadListener(RewardCallbacks rewardCallbacks) {
        }

        @Override
        public void onDownloadFailed(String url) {
            Logger.error(getLogTag(), "Resource download failed: " + url);
            AdInfo adInfo = RewardVideoLoader.this.adData;
            // Only a failure for one of this ad's three urls ends the load; failures for other
            // urls are just logged.
            if (adInfo != null && (TextUtils.equals(url, adInfo.getPrimaryResourceUrl()) || TextUtils.equals(url, RewardVideoLoader.this.adData.getTertiaryResourceUrl()) || TextUtils.equals(url, RewardVideoLoader.this.adData.getSecondaryResourceUrl()))) {
                RewardVideoLoader.this.postLoadFailed(new ErrorInfo(ErrorCode.ERROR_3000));
                // The listener is unregistered and cleared so a later downloadResource call
                // registers a fresh one.
                RewardVideoLoader.this.resourceLoader.removeListener(this);
                RewardVideoLoader.this.downloadListener = null;
            }
        }

        @Override
        public void onDownloadSuccess(String url) {
            Logger.debug(getLogTag(), "Resource download successful: ", url);
            AdInfo adInfo = RewardVideoLoader.this.adData;
            if (adInfo != null) {
                // Urls are checked in primary, secondary, tertiary order, and the first match gets
                // its flag set and its cached path stored on the ad.
                if (TextUtils.equals(url, adInfo.getPrimaryResourceUrl())) {
                    RewardVideoLoader.this.primaryResourceReady = true;
                    RewardVideoLoader.this.adData.setPrimaryResourcePath(RewardVideoLoader.this.resourceLoader.getCachedPath(url));
                } else if (TextUtils.equals(url, RewardVideoLoader.this.adData.getSecondaryResourceUrl())) {
                    RewardVideoLoader.this.secondaryResourceReady = true;
                    RewardVideoLoader.this.adData.setSecondaryResourcePath(RewardVideoLoader.this.resourceLoader.getCachedPath(url));
                } else if (TextUtils.equals(url, RewardVideoLoader.this.adData.getTertiaryResourceUrl())) {
                    RewardVideoLoader.this.tertiaryResourceReady = true;
                    RewardVideoLoader.this.adData.setTertiaryResourcePath(RewardVideoLoader.this.resourceLoader.getCachedPath(url));
                }
            }
            // Runs on every success, matched or not. For example, with primary cached, no
            // secondary and the tertiary downloaded here, this call sees all three flags true and
            // reports success.
            RewardVideoLoader.this.onResourcesReady();
        }
    }

    public void clearCache() {
        RewardListenerCache.getInstance().listeners.clear();
    }

    public final void downloadResource(String url) {
        // One listener serves every download of this load, and it is added before the download is
        // requested.
        if (this.downloadListener == null) {
            this.downloadListener = new ResourceDownloadListener(null);
            this.resourceLoader.addListener(this.downloadListener);
        }
        this.resourceLoader.download(url);
    }

    public static String getLogTag() {
        return "c";
    }

    public final void handleLoadedAds(final List<AdInfo> list) {
        // Callbacks made inside this task are not posted through MainThreadPoster, unlike load
        // success and download failure.
        TaskExecutor.executor.submit(new Runnable() {
            @Override
            public void run() {
                if (list != null && list.size() != 0) {
                    if (RewardVideoLoader.this.loadListener != null) {
                        RewardVideoLoader.this.loadListener.onAdRequestSuccess();
                    }
                    RewardVideoLoader.this.sendDspWeights(list.get(0));
                    RewardVideoLoader.this.adData = list.get(0);
                    // Same steps for each resource: an empty url sets the flag at once; a cached
                    // path is stored and sets the flag; otherwise a download starts and the flag
                    // waits for onDownloadSuccess.
                    String primaryUrl = RewardVideoLoader.this.adData.getPrimaryResourceUrl();
                    if (!TextUtils.isEmpty(primaryUrl)) {
                        String primaryPath = RewardVideoLoader.this.resourceLoader.getCachedPath(primaryUrl);
                        if (TextUtils.isEmpty(primaryPath)) {
                            Logger.debug("c.c.b.a.a.b.d.c", "Start download resource: ", primaryUrl);
                            RewardVideoLoader.this.downloadResource(primaryUrl);
                        } else {
                            Logger.debug("c.c.b.a.a.b.d.c", "Resource is cached: ", primaryUrl);
                            RewardVideoLoader.this.adData.setPrimaryResourcePath(primaryPath);
                            RewardVideoLoader.this.primaryResourceReady = true;
                        }
                    } else {
                        RewardVideoLoader.this.primaryResourceReady = true;
                    }
                    String secondaryUrl = RewardVideoLoader.this.adData.getSecondaryResourceUrl();
                    if (!TextUtils.isEmpty(secondaryUrl)) {
                        String secondaryPath = RewardVideoLoader.this.resourceLoader.getCachedPath(secondaryUrl);
                        if (TextUtils.isEmpty(secondaryPath)) {
                            Logger.debug("c.c.b.a.a.b.d.c", "Start download resource: ", secondaryUrl);
                            RewardVideoLoader.this.downloadResource(secondaryUrl);
                        } else {
                            Logger.debug("c.c.b.a.a.b.d.c", "Resource is cached: ", secondaryUrl);
                            RewardVideoLoader.this.adData.setSecondaryResourcePath(secondaryPath);
                            RewardVideoLoader.this.secondaryResourceReady = true;
                        }
                    } else {
                        RewardVideoLoader.this.secondaryResourceReady = true;
                    }
                    // The tertiary resource is gated by hasTertiaryResource, not by an empty-url
                    // check like the other two.
                    if (RewardVideoLoader.this.adData.hasTertiaryResource()) {
                        String tertiaryUrl = RewardVideoLoader.this.adData.getTertiaryResourceUrl();
                        String tertiaryPath = RewardVideoLoader.this.resourceLoader.getCachedPath(tertiaryUrl);
                        if (TextUtils.isEmpty(tertiaryPath)) {
                            Logger.debug("c.c.b.a.a.b.d.c", "Start download resource: ", tertiaryUrl);
                            RewardVideoLoader.this.downloadResource(tertiaryUrl);
                        } else {
                            Logger.debug("c.c.b.a.a.b.d.c", "Resource is cached: ", tertiaryUrl);
                            RewardVideoLoader.this.adData.setTertiaryResourcePath(tertiaryPath);
                            RewardVideoLoader.this.tertiaryResourceReady = true;
                        }
                    } else {
                        RewardVideoLoader.this.tertiaryResourceReady = true;
                    }
                    // Reports success here when every resource was cached or absent; if downloads
                    // are pending, the flags are incomplete and this does nothing.
                    RewardVideoLoader.this.onResourcesReady();
                    return;
                }
                if (RewardVideoLoader.this.loadListener != null) {
                    RewardVideoLoader.this.loadListener.onAdLoadFailed(ErrorCode.ERROR_2001.code, ErrorCode.ERROR_2001.message);
                }
            }
        });
    }

    public static void notifyLoadFailed(RewardVideoLoader rewardVideoLoader, ErrorInfo errorInfo) {
        RewardVideoAd.RewardVideoLoadListener rewardVideoLoadListener = rewardVideoLoader.loadListener;
        if (rewardVideoLoadListener != null) {
            rewardVideoLoadListener.onAdLoadFailed(errorInfo.code, errorInfo.message);
        }
    }

    public static void notifyLoadSuccess(RewardVideoLoader rewardVideoLoader, List<AdInfo> list) {
        rewardVideoLoader.handleLoadedAds(list);
    }

    // Reports success once every required resource is available, then stops listening for downloads.
    public final synchronized void onResourcesReady() {
        // Synchronized, so concurrent callers cannot both pass the successNotified check.
        // removeListener is called whenever all flags are true, with null if no download ever ran.
        if (this.primaryResourceReady && this.tertiaryResourceReady && this.secondaryResourceReady) {
            if (!this.successNotified) {
                this.successNotified = true;
                MainThreadPoster.post(new LoadSuccessTask(this));
            }
            this.resourceLoader.removeListener(this.downloadListener);
            this.downloadListener = null;
        }
    }

    public final void postLoadFailed(final ErrorInfo errorInfo) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                RewardVideoLoader.notifyLoadFailed(RewardVideoLoader.this, errorInfo);
            }
        });
    }

    // Hands the DSP weights to the mediation adapter's listener through reflection.
    public final void sendDspWeights(AdInfo adInfo) {
        if (adInfo.getDspWeights() == null) {
            Logger.debug("c", "callBackDataToMediation:  jsonArray is null");
            return;
        }
        try {
            // Only a listener whose class name contains the adapter name gets the weights, through
            // a setDspWeight method looked up on the mediation listener interface.
            if (this.loadListener.getClass().toString().contains("MiMoAdRewardVideoAdapter")) {
                Method method = Class.forName("com.xiaomi.ad.mediation.mimo.MediationRewardVideoLoadListener").getMethod("setDspWeight", JSONArray.class);
                method.setAccessible(true);
                method.invoke(this.loadListener, adInfo.getDspWeights());
            }
        } catch (Exception e) {
            // Any reflection failure is logged at debug level, and the load continues.
            Logger.debug("c", "callBackDataToMediation:", e);
        }
    }

    public void showAd(Activity activity, RewardVideoAd.RewardVideoInteractionListener rewardVideoInteractionListener) {
        try {
            this.adIntent = new Intent(activity, RewardVideoAdActivity.class);
            this.adIntent.putExtra("key_baseadinfo", this.adData);
            // Stores the listener under the ad id, replacing a different listener for that id.
            if (RewardListenerCache.getInstance().listeners.get(this.adData.getId()) != rewardVideoInteractionListener) {
                RewardListenerCache.getInstance().listeners.put(this.adData.getId(), rewardVideoInteractionListener);
            }
            activity.startActivity(this.adIntent);
        } catch (Exception e) {
            // Any exception, including one from a null adData before a load, is logged, and the
            // activity is not started.
            Logger.error("c.c.b.a.a.b.d.c", "showAd:", e);
        }
    }
}
