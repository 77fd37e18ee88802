/*
 * Exercises AdClickHandler under Robolectric by installing fake apps into the shadow package
 * manager, clicking ads built from JSON and checking which activity gets started and which per-ad
 * counters are stored. The counters are read back from the same shared-preferences file that the
 * handler's EventStore writes, keyed by ad id and action name. Download scenarios drive the shadow
 * DownloadManager by hand: change a request's status, notify its content URI, then idle the main
 * looper so the handler's callbacks reach the recording listener. Each test builds its own
 * handlers, and later clicks on an already downloaded ad are expected to install from the file on
 * disk.
 */
package app.ad.click;

import static app.ad.sdk.base.core.utils.analytics.AdAction.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import app.ad.sdk.base.core.event.EventStore;
import app.ad.sdk.base.core.utils.analytics.AdAction;
import com.miui.zeus.mimo.sdk.download.MarketInstallResultReceiver;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import sdk.download.DownloadListener;
import sdk.download.DownloadTask;
import sdk.request.model.AdInfo;
import sdk.utils.Encoder;
import sdk.utils.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class AdClickHandlerTest {
    /**
     * The Robolectric application; its shadow supplies the started activities and registered
     * receivers that the tests inspect.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the application's package manager, used to install the fake apps whose launcher
     * and view filters the handler resolves against.
     */
    private final ShadowPackageManager packages = shadowOf(app.getPackageManager());
    /**
     * Callback names in arrival order. The listener below appends to it, and tests clear it
     * between scenarios so each assertion sees only its own events.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Turns each download callback into a string, progress with its percentage and success with
     * the file path, so a whole sequence can be compared as one list.
     */
    private final DownloadListener listener = new DownloadListener() {
        public void onFailed(DownloadTask task) { heard.add("failed"); }
        public void onProgress(DownloadTask task, int progress) { heard.add("progress " + progress); }
        public void onSuccess(DownloadTask task, String path) { heard.add("success " + path); }
        public void onStart(DownloadTask task) { heard.add("start"); }
        public void onPause(DownloadTask task) { heard.add("pause"); }
    };

    /**
     * A fresh handler whose EventStore writes to the same preferences file that count reads.
     */
    private AdClickHandler<AdInfo> handler() {
        return new AdClickHandler<>(app, new EventStore<>(app, "mimosdk_adfeedback"));
    }

    /**
     * Goes through the shared Gson instance, whose fromJson accepts the relaxed JSON used here
     * (single quotes, unquoted keys); fields left out keep their defaults.
     */
    private static AdInfo ad(String json) {
        return GsonHolder.getGson().fromJson(json, AdInfo.class);
    }

    /**
     * Reads the counter stored under id, underscore and action name, for example
     * d1_APP_LAUNCH_SUCCESS_DEEPLINK. A key that was never written reads as 0, which is how tests
     * assert that an action did not happen.
     */
    private int count(AdInfo ad, AdAction action) {
        return app.getSharedPreferences("mimosdk_adfeedback", 0).getInt(ad.getId() + "_" + action.name(), 0);
    }

    /**
     * Pops the oldest recorded activity start. It returns null once none are left, which tests use
     * to prove there was no extra start.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Runs everything queued on the main looper; content-observer and broadcast callbacks are
     * posted there rather than run inline.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Installs pkg with a launcher activity; filter, if given, is added to it as well. */
    private ComponentName install(String pkg, String label, IntentFilter filter) {
        // The package must exist before an activity can be attached to it. The MAIN/LAUNCHER
        // filter is what a launch by package name resolves to.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        packages.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        ActivityInfo activity = packages.addActivityIfNotPresent(main);
        activity.nonLocalizedLabel = label;
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        // The extra filter goes on the same activity, so a deep link and a launch by package name
        // both land on main.
        if (filter != null) {
            packages.addIntentFilterForActivity(main, filter);
        }
        return main;
    }

    /**
     * With host null, any link of the scheme matches. The DEFAULT category is needed because
     * implicit startActivity intents carry it, and resolution skips filters that lack it.
     */
    private static IntentFilter viewFilter(String scheme, String host) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        if (host != null) {
            filter.addDataAuthority(host, null);
        }
        return filter;
    }

    @Test
    public void installedAppOpensTheDeepLinkOrLaunchesByPackageName() {
        // With activity checking on, the shadow throws ActivityNotFoundException for an intent
        // that no installed activity resolves. That is what makes the bad deep link below fail.
        shadowOf(app).checkActivities(true);
        ComponentName main = install("com.example.game", "Game", viewFilter("gamelink", null));
        AdClickHandler<AdInfo> handler = handler();

        // The link matches the gamelink filter, so it is opened inside that package and only the
        // deep-link success is counted.
        AdInfo deepLink = ad("{id:'d1',appAd:true,packageName:'com.example.game',deepLink:'gamelink://level/3'}");
        handler.handleClick(deepLink, null);
        Intent opened = nextStarted();
        assertEquals(Uri.parse("gamelink://level/3"), opened.getData());
        assertEquals("com.example.game", opened.getPackage());
        assertEquals(1, count(deepLink, APP_LAUNCH_SUCCESS_DEEPLINK));

        // Without a deep link the handler launches by package name directly, so only the success
        // counter is written and the launch-start counter stays 0.
        AdInfo noLink = ad("{id:'d2',appAd:true,packageName:'com.example.game'}");
        handler.handleClick(noLink, null);
        assertEquals(main, nextStarted().getComponent());
        assertEquals(1, count(noLink, APP_LAUNCH_SUCCESS_PACKAGENAME));
        assertEquals(0, count(noLink, APP_LAUNCH_START_PACKAGENAME));

        // a link the app can't open: openUrl fails, so the app is launched by its package name
        AdInfo badLink = ad("{id:'d3',appAd:true,packageName:'com.example.game',deepLink:'otherlink://x'}");
        handler.handleClick(badLink, null);
        assertEquals(main, nextStarted().getComponent());
        // The failed link attempt left no recorded start, so exactly one activity was opened.
        assertNull(nextStarted());
        // The fallback counts both its start and its success, while the deep-link success stays at
        // 0.
        assertEquals(1, count(badLink, APP_LAUNCH_START_PACKAGENAME));
        assertEquals(1, count(badLink, APP_LAUNCH_SUCCESS_PACKAGENAME));
        assertEquals(0, count(badLink, APP_LAUNCH_SUCCESS_DEEPLINK));
    }

    /**
     * Stands in for a DownloadManager update. The total is fixed at 100, so bytes equal the
     * percentage (40 bytes gives progress 40). Notifying the per-download URI and idling lets the
     * observer read the new row.
     */
    private static void change(ShadowDownloadManager.ShadowRequest request, long id, int status, long bytes) {
        request.setStatus(status);
        request.setBytesSoFar(bytes);
        request.setTotalSize(100);
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(
                ContentUris.withAppendedId(Uri.parse("content://downloads/my_downloads"), id), null);
        idle();
    }

    @Test
    public void apkDownloadReportsItsProgressAndInstallsOnSuccess() throws Exception {
        // External storage is marked as mounted before the download directory is resolved.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String dir = StorageUtils.getDownloadDir(app);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        String url = "http://127.0.0.1/new.apk";
        // The file name is derived only from the URL, so the same URL always maps to the same
        // file; that is how a later click finds the finished download.
        File apk = new File(dir, Encoder.encode(url) + ".apk");
        AdClickHandler<AdInfo> handler = handler();
        AdInfo ad = ad("{id:'a1',appAd:true,packageName:'com.example.newgame',downloadUrl:'" + url + "'}");
        handler.handleClick(ad, listener);
        // The handler's current task; its download id is the key of the request in the shadow
        // manager.
        long id = handler.downloadTask.downloadId;
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
        assertEquals(Uri.fromFile(apk), request.getDestination());

        // The asserted list below has no "progress 0" entry, so a zero-byte running update is not
        // reported as progress.
        change(request, id, DownloadManager.STATUS_RUNNING, 0);
        change(request, id, DownloadManager.STATUS_RUNNING, 40);
        change(request, id, DownloadManager.STATUS_PAUSED, 40);
        // The shadow manager writes no bytes, so the APK must exist at the destination before
        // success is reported.
        apk.createNewFile();
        change(request, id, DownloadManager.STATUS_SUCCESSFUL, 100);
        assertEquals(List.of("start", "progress 40", "pause", "success " + apk.getPath()), heard);
        assertEquals(1, count(ad, APP_START_DOWNLOAD));
        assertEquals(1, count(ad, APP_DOWNLOAD_SUCCESS));
        assertEquals(1, count(ad, APP_INSTALL_START));
        // Success starts an install view intent for the file with the APK MIME type, and counts
        // download success and install start.
        Intent install = nextStarted();
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // clicked again once downloaded: installed straight away, no second download
        handler.handleClick(ad, listener);
        assertEquals(Uri.fromFile(apk), nextStarted().getData());
        // Still one request, so the second click reused the file instead of downloading again.
        assertEquals(1, downloads.getRequestCount());
        // clicked on another screen: the success reaches that screen's listener
        heard.clear();
        List<String> other = new ArrayList<>();
        // A new handler and listener for the same ad; only this listener hears the success, and
        // the earlier one hears nothing.
        handler().handleClick(ad, new DownloadListener() {
            public void onFailed(DownloadTask task) { }
            public void onProgress(DownloadTask task, int progress) { }
            public void onSuccess(DownloadTask task, String path) { other.add("success " + path); }
            public void onStart(DownloadTask task) { }
            public void onPause(DownloadTask task) { }
        });
        assertEquals(List.of("success " + apk.getPath()), other);
        assertEquals(List.of(), heard);
        assertEquals(Uri.fromFile(apk), nextStarted().getData());

        heard.clear();
        // A different URL, so there is no file on disk and a new request is queued.
        AdInfo broken = ad("{id:'a2',appAd:true,packageName:'com.example.broken',downloadUrl:'http://127.0.0.1/broken.apk'}");
        AdClickHandler<AdInfo> brokenHandler = handler();
        brokenHandler.handleClick(broken, listener);
        id = brokenHandler.downloadTask.downloadId;
        change(shadowOf(downloads.getRequest(id)), id, DownloadManager.STATUS_FAILED, 0);
        assertEquals(List.of("failed"), heard);
        assertEquals(1, count(broken, APP_DOWNLOAD_FAIL));
        // A failed download starts no install.
        assertNull(nextStarted());

        heard.clear();
        String cachedUrl = "http://127.0.0.1/cached.apk";
        // Pre-creating the file under the name derived from its URL makes the ad look already
        // downloaded.
        File cached = new File(dir, Encoder.encode(cachedUrl) + ".apk");
        cached.createNewFile();
        AdInfo kept = ad("{id:'a3',appAd:true,packageName:'com.example.kept',downloadUrl:'" + cachedUrl + "'}");
        handler().handleClick(kept, listener);
        // Success is reported at once with the cached path. The count stays at 2 (the first ad's
        // and the broken ad's requests), so no request was queued.
        assertEquals(List.of("success " + cached.getPath()), heard);
        assertEquals(2, downloads.getRequestCount());
        assertEquals(1, count(kept, APP_INSTALL_START));
        assertEquals(Uri.fromFile(cached), nextStarted().getData());
    }

    @Test
    public void marketAdOpensTheMarketAndTheInstallLaunchesTheApp() {
        PackageInfo market = new PackageInfo();
        market.packageName = "";  // the market package, as the code names it
        market.versionCode = 1914670;
        // An installed market package, together with marketUrl, sends the click to the market;
        // launchAfterInstall asks for the app to be opened once it is installed.
        packages.installPackage(market);
        AdInfo ad = ad("{id:'m1',appAd:true,packageName:'com.example.shop',launchAfterInstall:true,"
                + "marketUrl:'market://details?id=com.example.shop'}");
        handler().handleClick(ad, listener);
        assertEquals(Uri.parse("market://details?id=com.example.shop"), nextStarted().getData());

        // The result action is read from the filter of the registered MarketInstallResultReceiver;
        // if several are registered, the last one found wins.
        String resultAction = null;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof MarketInstallResultReceiver) {
                resultAction = wrapper.intentFilter.getAction(0);
            }
        }
        // A progress report shaped the way the receiver reads it (package name, DownloadManager
        // status, percentage); 30 comes back to the listener as "progress 30".
        Intent result = new Intent(resultAction).putExtra("packageName", "com.example.shop")
                .putExtra("status", DownloadManager.STATUS_RUNNING).putExtra("progress", 30);
        app.sendBroadcast(result);
        idle();
        assertEquals(List.of("progress 30"), heard);

        ComponentName main = install("com.example.shop", "Shop", null);
        // An install of another package must not count, so PACKAGE_ADDED is matched against the
        // package in the data URI.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
        idle();
        assertEquals(0, count(ad, APP_INSTALL_SUCCESS));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.shop")));
        idle();
        // The matching install counts the install, then launches the app by package name as
        // launchAfterInstall asked.
        assertEquals(1, count(ad, APP_INSTALL_SUCCESS));
        assertEquals(1, count(ad, APP_LAUNCH_SUCCESS_PACKAGENAME));
        assertEquals(main, nextStarted().getComponent());
        // installed: the market's results are no longer listened to
        app.sendBroadcast(result);
        idle();
        assertEquals(List.of("progress 30"), heard);
    }

    @Test
    public void webAdOpensWebViewActivityOrTheBrowserInResolutionOrder() {
        AdClickHandler<AdInfo> handler = handler();
        // Without clickType the URL opens in WebViewActivity, which gets the url and passBack as
        // extras.
        AdInfo page = ad("{id:'w1',url:'https://ads.example/landing',passBack:'pb-1'}");
        handler.handleClick(page, null);
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://ads.example/landing", web.getStringExtra("url"));
        assertEquals("pb-1", web.getStringExtra("passBack"));
        assertEquals(1, count(page, APP_H5_LAUNCH_START));

        // Three https viewers: a default browser, one that sorts first by name, and one tied to
        // the ad's host.
        ComponentName browser = install("com.android.browser", "Browser", viewFilter("https", null));
        install("com.example.aaa", "Aaa", viewFilter("https", null));
        install("com.example.reader", "Reader", viewFilter("https", "ads.example"));
        // a viewer for the link's host first, then the default browser, then the first by name
        handler.handleClick(ad("{id:'w2',clickType:'browser',url:'https://ads.example/landing'}"), null);
        assertEquals("com.example.reader", nextStarted().getPackage());
        // No viewer claims other.example, so the default browser package is chosen.
        handler.handleClick(ad("{id:'w3',clickType:'browser',url:'https://other.example/'}"), null);
        assertEquals("com.android.browser", nextStarted().getPackage());
        // With the browser's filters cleared, aaa and reader both match any https link, and aaa
        // comes first by name.
        packages.clearIntentFilterForActivity(browser);
        handler.handleClick(ad("{id:'w4',clickType:'browser',url:'https://other.example/'}"), null);
        assertEquals("com.example.aaa", nextStarted().getPackage());
    }
}
