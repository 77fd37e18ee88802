/*
 * Routes a click on an ad to an app, a store, a download or a web page, and reports each outcome
 * through the event store. For app ads, an installed app is opened through its deep link or its
 * launcher entry. An uninstalled one gets an APK download through DownloadTaskManager or a market
 * link sent to a store activity, with broadcast receivers registered to learn when the package
 * arrives. Non-app ads try their deep link first. Whatever is left falls through to openWebPage,
 * which shows the URL in WebViewActivity or resolves it to an external app via openUrl. The
 * current ad, both receivers and the download task are fields shared with the inner receiver and
 * callback classes, and destroy unregisters any receivers still held.
 */
package app.ad.click;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;

import sdk.download.DownloadListener;
import sdk.download.DownloadTask;
import sdk.download.DownloadTaskManager;
import app.ad.sdk.base.core.event.EventStore;
import sdk.intent.SystemIntentLauncher;
import sdk.request.model.AdInfo;
import sdk.utils.AppConfig;
import sdk.utils.Logger;
import sdk.utils.MainThreadPoster;
import app.ad.sdk.base.core.utils.analytics.AdAction;
import app.zeus.io.FileUtils;
import sdk.core.base.ads.common.utils.system.SystemInfo;

import com.miui.zeus.mimo.sdk.download.MarketInstallResultReceiver;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import java.net.URISyntaxException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AdClickHandler<T extends AdInfo> {
    public EventStore<T> eventReporter;
    public Context context;
    /**
     * Most recent ad passed to handleClick. PackageInstallReceiver and DownloadCallbackWrapper
     * read this field when they fire, so a later click changes the ad they report against.
     */
    public T adInfo;
    /**
     * Created lazily on the first market-path click that has a listener. It is null again after
     * unregisterMarketReceiver or destroy.
     */
    public MarketInstallResultReceiver installResultReceiver;
    /**
     * Registered on the first click on an uninstalled app ad and kept until the matching package
     * is installed or destroy runs. The null check before registering prevents a second
     * registration.
     */
    public PackageInstallReceiver packageReceiver;
    /**
     * Last download started by the SDK. Its downloading flag and status decide whether a repeat
     * click waits, installs or downloads again.
     */
    public DownloadTask downloadTask;
    public DeepLinkChecker deepLinkChecker;

    public AdClickHandler(Context context, EventStore<T> eventStore) {
        // The application context is stored, so receivers registered and activities started below
        // do not depend on the caller's activity.
        this.context = context.getApplicationContext();
        this.eventReporter = eventStore;
        // AppConfig.init runs first because the checker is built from AppConfig.context.
        AppConfig.init();
        this.deepLinkChecker = new DeepLinkChecker(AppConfig.context);
    }

    /**
     * A null ad only logs. Each path that fully handles the click returns early. Only two cases
     * reach openWebPage at the end: an uninstalled app ad whose market URL could not be started,
     * and a non-app ad with no deep link or one that failed to open.
     */
    public final void handleClick(@Nullable T adInfo, DownloadListener downloadListener) {
        if (adInfo == null) {
            Logger.error("", "no handle click, adInfo is null");
            return;
        }
        this.adInfo = adInfo;
        // Computed up front but only used by openWebPage. Any click type other than exactly
        // browser keeps network URLs in the in-app web view.
        boolean isOpenByBrowser = TextUtils.equals("browser", adInfo.getClickType());
        if (adInfo.isAppAd()) {
            // Flag 0 asks for basic package info. A non-null result that carries applicationInfo
            // is treated as installed.
            PackageInfo packageInfo = SystemInfo.getPackageInfo(this.context, adInfo.getPackageName(), 0);
            if (packageInfo != null && packageInfo.applicationInfo != null) {
                // Installed
                if (!this.openDeepLinkIfPossible(adInfo)) {
                    // The deep link did not open, so launching by package name is tried. The start
                    // event is sent before the attempt so that one success or fail event pairs
                    // with it.
                    eventReporter.report(AdAction.APP_LAUNCH_START_PACKAGENAME, adInfo, null);
                    if (adInfo.getPackageName() != null && SystemInfo.launchApp(this.context, adInfo.getPackageName())) {
                        eventReporter.report(AdAction.APP_LAUNCH_SUCCESS_PACKAGENAME, adInfo, null);
                    } else {
                        eventReporter.report(AdAction.APP_LAUNCH_FAIL_PACKAGENAME, adInfo, null);
                    }
                } else {
                    // openDeepLinkIfPossible can also succeed with an empty deep link by launching
                    // the package's launch intent, so the event names the route that was actually
                    // used.
                    if (TextUtils.isEmpty(adInfo.getDeepLink())) {
                        eventReporter.report(AdAction.APP_LAUNCH_SUCCESS_PACKAGENAME, adInfo, null);
                    } else {
                        eventReporter.report(AdAction.APP_LAUNCH_SUCCESS_DEEPLINK, adInfo, null);
                    }
                }
                return;
            } else {
                // Not installed
                String downloadUrl = null;
                // A market URL wins over the plain URL. If both are empty, the SDK downloader
                // takes over below.
                if (!TextUtils.isEmpty(adInfo.getMarketUrl())) {
                    downloadUrl = adInfo.getMarketUrl();
                } else {
                    downloadUrl = adInfo.getUrl();
                }
                // The package data scheme lets PackageInstallReceiver read the package name from
                // the intent data. The receiver is registered before either the SDK or the market
                // path branches off.
                if (packageReceiver == null) {
                    IntentFilter packageUpdateFilter = new IntentFilter();
                    packageUpdateFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
                    packageUpdateFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
                    packageUpdateFilter.addDataScheme("package");
                    packageReceiver = new PackageInstallReceiver();
                    this.context.registerReceiver(packageReceiver, packageUpdateFilter);
                }
                boolean startedDownload = false;
                // With no URL, the previous downloadTask picks the case. While a download is still
                // running, the click is ignored. When it finished and the file is on disk, the APK
                // is installed again. Otherwise (no task, a failed task, or a deleted file) a
                // fresh download starts, with its events routed through DownloadCallbackWrapper.
                if (TextUtils.isEmpty(downloadUrl)) {
                    // by sdk
                    if (this.downloadTask != null && this.downloadTask.downloading) {
                        // download in progress
                    } else if (this.downloadTask != null && this.downloadTask.status == DownloadManager.STATUS_SUCCESSFUL && FileUtils.fileExists(this.downloadTask.filePath)) {
                        // downloaded, with the file present: install the apk
                        if (FileUtils.fileExists(this.downloadTask.filePath)) {
                            SystemInfo.installApk(this.downloadTask.context, this.downloadTask.filePath);
                        }
                    } else {
                        // start download
                        DownloadCallbackWrapper callbackWrapper = new DownloadCallbackWrapper(downloadListener);
                        this.downloadTask = DownloadTaskManager.getInstance().startDownload(this.context, adInfo, callbackWrapper);
                    }
                    // Every SDK-path case returns here without reaching openWebPage.
                    return;
                } else {
                    // by market
                    final String packageName = adInfo.getPackageName();
                    // The market receiver is only created when there is a caller listener to
                    // forward results to, and only once per handler. Later clicks keep the first
                    // listener and package name.
                    if (downloadListener != null) {
                        if (this.installResultReceiver == null) {
                            IntentFilter downloadInstallResultFilter = new IntentFilter();
                            downloadInstallResultFilter.addAction("com.xiaomi.market.DOWNLOAD_INSTALL_RESULT");
                            this.installResultReceiver = new MarketInstallResultReceiver(packageName);
                            this.installResultReceiver.setDownloadListener(downloadListener);
                            this.context.registerReceiver(this.installResultReceiver, downloadInstallResultFilter);
                        }
                    }
                    // The store activity is launched only for URLs starting with market or
                    // mimarket, and only when SystemInfo.getVersionCode reports at least the fixed
                    // minimum. Any other URL leaves startedDownload false.
                    if (!TextUtils.isEmpty(downloadUrl)
                            && (downloadUrl.startsWith("market") || downloadUrl.startsWith("mimarket"))
                            && SystemInfo.getVersionCode(this.context, "") >= 1914670) {
                        try {
                            Intent marketIntent = new Intent();
                            marketIntent.setData(Uri.parse(downloadUrl));
                            marketIntent.setPackage("");
                            // NEW_TASK is required to start an activity from a non-activity
                            // context. The other two flags keep the store screen in its own task
                            // and out of recents.
                            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            marketIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            marketIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            this.context.getApplicationContext().startActivity(marketIntent);
                            startedDownload = true;
                        } catch (Exception e) {
                            // A failed launch is only logged, and the click then falls through to
                            // openWebPage.
                            Logger.error("", "startDownloadByMiMarket", e);
                        }
                    }
                }
                if (startedDownload) {
                    return;
                }
            }
        } else {
            // The deep link is only tried when one is set. A failure falls through to the web
            // page.
            if (!TextUtils.isEmpty(adInfo.getDeepLink())) {
                if (openDeepLinkIfPossible(adInfo)) {
                    eventReporter.report(AdAction.APP_LAUNCH_SUCCESS_DEEPLINK, adInfo, null);
                    return;
                }
            }
        }

        openWebPage(adInfo, isOpenByBrowser);
    }

    /**
     * Being an inner class, it reads the handler's current adInfo and clears the handler's own
     * receiver field.
     */
    public class PackageInstallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case Intent.ACTION_PACKAGE_ADDED:
                case Intent.ACTION_PACKAGE_REPLACED:
                    if (intent.getData() != null) {
                        // For package-scheme intents the scheme-specific part is the bare package
                        // name, so package:com.example.app yields com.example.app.
                        String packageName = intent.getData().getSchemeSpecificPart();
                        // Broadcasts for other packages are ignored and leave both receivers
                        // registered.
                        if (TextUtils.equals(adInfo.getPackageName(), packageName)) {
                            // Successfully installed
                            Logger.debug("", "onAppInstallFinished");
                            eventReporter.report(AdAction.APP_INSTALL_SUCCESS, adInfo, null);

                            // The install has completed, so the market result receiver is released
                            // as well.
                            unregisterMarketReceiver();

                            try {
                                // IllegalArgumentException covers a receiver that is already
                                // unregistered, for example by destroy.
                                AdClickHandler.this.context.unregisterReceiver(AdClickHandler.this.packageReceiver);
                                AdClickHandler.this.packageReceiver = null;
                            } catch (IllegalArgumentException e) {
                                Logger.error("", "Failed to unregister receiver", e);
                            }

                            // This launch uses the same deep-link-then-package route as a click on
                            // an installed app. Success is reported per route, but any failure is
                            // reported as a deep-link failure.
                            if (adInfo.shouldLaunchAfterInstall()) {
                                if (openDeepLinkIfPossible(adInfo)) {
                                    if (TextUtils.isEmpty(adInfo.getDeepLink())) {
                                        eventReporter.report(AdAction.APP_LAUNCH_SUCCESS_PACKAGENAME, adInfo, null);
                                    } else {
                                        eventReporter.report(AdAction.APP_LAUNCH_SUCCESS_DEEPLINK, adInfo, null);
                                    }
                                } else {
                                    eventReporter.report(AdAction.APP_LAUNCH_FAIL_DEEPLINK, adInfo, null);
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Wraps the caller's listener, which may be null, and sends the start, success and failure
     * stages to the event store. Progress and pause are only forwarded.
     */
    public class DownloadCallbackWrapper implements DownloadListener {
        public DownloadListener callback;

        public DownloadCallbackWrapper(DownloadListener callback) {
            this.callback = callback;
        }

        @Override
        public void onStart(DownloadTask downloadTask) {
            // The event is reported before the caller is notified.
            eventReporter.report(AdAction.APP_START_DOWNLOAD, adInfo, null);
            if (callback != null) {
                callback.onStart(downloadTask);
            }
        }

        @Override
        public void onProgress(DownloadTask downloadTask, int progress) {
            if (callback != null) {
                callback.onProgress(downloadTask, progress);
            }
        }

        @Override
        public void onSuccess(DownloadTask downloadTask, String filePath) {
            eventReporter.report(AdAction.APP_DOWNLOAD_SUCCESS, adInfo, null);
            if (callback != null) {
                callback.onSuccess(downloadTask, filePath);
            }
            // download success, try to install the apk
            if (FileUtils.fileExists(filePath)) {
                eventReporter.report(AdAction.APP_INSTALL_START, adInfo, null);
                SystemInfo.installApk(AdClickHandler.this.context, filePath);
            }
        }

        @Override
        public void onFailed(DownloadTask downloadTask) {
            eventReporter.report(AdAction.APP_DOWNLOAD_FAIL, adInfo, null);
            if (callback != null) {
                callback.onFailed(downloadTask);
            }
        }

        @Override
        public void onPause(DownloadTask downloadTask) {
            if (callback != null) {
                callback.onPause(downloadTask);
            }
        }
    }


    /**
     * Does nothing for an empty URL. Network URLs, meaning http or https as URLUtil.isNetworkUrl
     * judges them, open in WebViewActivity unless the click type is browser. Everything else,
     * including custom schemes, goes to openUrl with no package.
     */
    public final void openWebPage(T adInfo, boolean isOpenByBrowser) {
        String url = adInfo.getUrl();
        if (!TextUtils.isEmpty(url)) {
            eventReporter.report(AdAction.APP_H5_LAUNCH_START, adInfo, null);
            if (URLUtil.isNetworkUrl(url) && !isOpenByBrowser) {
                try {
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        // Extras passed to the web activity: the URL, a fixed config value and the
                        // ad's pass-back value.
                        bundle.putString("url", url);
                        bundle.putString("config", "mimosdk_adfeedback");
                        bundle.putString("passBack", adInfo.getPassBack());
                        intent.putExtras(bundle);
                        Logger.info("", "startWebActivity");
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    Logger.error("", "showWebActivity", e);
                }
            } else {
                openUrl(adInfo.getUrl(), null);
            }
        }
    }

    /**
     * Builds an intent from a URI string and optionally pins it to an installed package. For
     * schemed intents without a package, it then picks one target app before launching. Returns
     * whether SystemIntentLauncher reported a launch, either of the resolved copy or of the intent
     * itself.
     */
    public final boolean openUrl(String url, String packageName) {
        Logger.debug("", "handleOpenClick url: ", url);
        boolean openSuccess = false;
        SystemIntentLauncher intentLauncher = new SystemIntentLauncher();
        Intent intent = null;
        if (!TextUtils.isEmpty(url)) {
            try {
                // An unparseable string is only logged and leaves intent null, so a package launch
                // intent may still be used below.
                intent = Intent.parseUri(url, 0);
                // Clearing the component, the selector and the URI-grant flags carried in the
                // string means the parsed intent is routed only by its action, data and package,
                // and it grants no URI access.
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setFlags(intent.getFlags()
                        & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            } catch (URISyntaxException e) {
                Logger.error("", "open catch URISyntaxException", e);
            }
        }

        // Pinning only happens for an installed package. With no parsed intent, the package's
        // launch intent is used, which may be null. Otherwise the parsed intent is restricted to
        // that package.
        if (!TextUtils.isEmpty(packageName) && SystemInfo.isPackageInstalled(context, packageName)) {
            if (intent == null) {
                intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            } else {
                intent.setPackage(packageName);
            }
        }

        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (context != null) {
                // Resolution only runs for intents without a package. A pinned intent goes
                // straight to the launch at the end.
                if (TextUtils.isEmpty(intent.getPackage())) {
                    // Working on a copy means that if launching the resolved copy fails, the
                    // unmodified intent is still tried without the chosen package.
                    Intent originIntent = new Intent(intent);
                    // Intents with no scheme skip resolution and are launched without a chosen
                    // package.
                    if (originIntent.getScheme() != null) {
                        PackageManager packageManager = context.getPackageManager();
                        ResolveInfo comResolveInfo = null;
                        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(originIntent, PackageManager.GET_RESOLVED_FILTER);
                        if (resolveInfoList != null) {
                            // A single match is used directly. With several matches, the order of
                            // preference is: a match whose package equals the fixed default entry,
                            // then the first match by display name whose filter lists the data's
                            // exact host, then the recorded browser package, then the first match
                            // by display name.
                            if (resolveInfoList.size() == 1) {
                                comResolveInfo = resolveInfoList.get(0);
                            } else if (resolveInfoList.size() > 1) {
                                // First check the default package
                                ResolveInfo defaultResolveInfo = null;
                                ResolveInfo defaultBrowserResolveInfo = null;
                                // Sorting by display label makes every first-match pick below
                                // repeat the same way for the same set of apps.
                                Collections.sort(resolveInfoList, new ResolveInfo.DisplayNameComparator(packageManager));
                                for (ResolveInfo resolveInfo : resolveInfoList) {
                                    if (TextUtils.equals(resolveInfo.activityInfo.packageName, "com.android.browser")) {
                                        // Record default browser resolve info
                                        defaultBrowserResolveInfo = resolveInfo;
                                    } else if (TextUtils.equals(resolveInfo.activityInfo.packageName, "")) {
                                        // Try to resolve default setting
                                        defaultResolveInfo = resolveInfo;
                                    }
                                }
                                if (defaultResolveInfo != null) {
                                    comResolveInfo = defaultResolveInfo;
                                } else {
                                    for (ResolveInfo resolveInfo : resolveInfoList) {
                                        boolean isHttp = false;
                                        Uri data = originIntent.getData();
                                        if (data != null && resolveInfo.filter.hasDataAuthority(data)) {
                                            Iterator<IntentFilter.AuthorityEntry> it = resolveInfo.filter.authoritiesIterator();
                                            if (it != null) {
                                                // match only when one of the filter's hosts equals the data host
                                                while (it.hasNext()) {
                                                    if (TextUtils.equals(it.next().getHost(), data.getHost())) {
                                                        isHttp = true;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        if (isHttp) {
                                            comResolveInfo = resolveInfo;
                                            break;
                                        }
                                    }
                                    if (comResolveInfo == null) {
                                        if (defaultBrowserResolveInfo != null) {
                                            comResolveInfo = defaultBrowserResolveInfo;
                                        } else {
                                            comResolveInfo = resolveInfoList.get(0);
                                        }
                                    }
                                }
                            }
                        }
                        if (comResolveInfo != null) {
                            originIntent.setPackage(comResolveInfo.activityInfo.packageName);
                        }
                    }
                    // Launched with the chosen package pinned, if one was found.
                    openSuccess = intentLauncher.launchIntent(originIntent, context);
                }

                // Reached when the intent was already pinned or when the resolved copy failed to
                // launch.
                if (!openSuccess) {
                    openSuccess = intentLauncher.launchIntent(intent, context);
                }
            } else {
                Logger.error("", "context or intent can not be null");
            }
        }

        return openSuccess;
    }

    /**
     * release runs before unregistering. An exception is logged and swallowed, and it leaves the
     * field set.
     */
    public void unregisterMarketReceiver() {
        try {
            if (this.installResultReceiver != null) {
                this.installResultReceiver.release();
                context.unregisterReceiver(this.installResultReceiver);
                this.installResultReceiver = null;
            }
        } catch (Exception e) {
            Logger.error("", "unRegisterMarketReceiver", e);
        }
    }

    public void handleClickAsync(@Nullable final T adInfo, final DownloadListener downloadListener) {
        // Hands the click to MainThreadPoster.executor, so handleClick runs there instead of on
        // the caller's thread. Both arguments are captured as finals.
        MainThreadPoster.executor.execute(new Runnable() {
            @Override
            public void run() {
                handleClick(adInfo, downloadListener);
            }
        });
    }

    /**
     * When the checker's check returns true, the link counts as opened without any launch here.
     * Otherwise openUrl tries the deep link pinned to the ad's package, which falls back to the
     * package's launch intent when the deep link is empty or unparseable.
     */
    public final boolean openDeepLinkIfPossible(AdInfo adInfo) {
        String deepLink = adInfo.getDeepLink();
        boolean openSuccess = false;
        String packageName = adInfo.getPackageName();
        if (!this.deepLinkChecker.check(adInfo.getAppId(), packageName, deepLink)) {
            openSuccess = openUrl(adInfo.getDeepLink(), adInfo.getPackageName());
        } else {
            openSuccess = true;
        }

        return openSuccess;
    }

    /**
     * A single try covers both receivers, so an exception on the market receiver leaves
     * packageReceiver as it was. The download task is left as is.
     */
    public void destroy() {
        try {
            if (this.installResultReceiver != null) {
                this.installResultReceiver.release();
                this.context.unregisterReceiver(this.installResultReceiver);
                this.installResultReceiver = null;
            }
            if (packageReceiver != null) {
                context.unregisterReceiver(packageReceiver);
                packageReceiver = null;
            }
        } catch (Exception e) {
            Logger.error("", "destroy");
        }
    }
}
