/*
 * Runs native ads end to end against a local ad service started from a JSON data file, first
 * through the public NativeAd load, register and click calls, then through NativeAdDispatcher and
 * AdDispatcher directly. Loading and click handling finish on background threads, so tests pump
 * the main looper through await until a condition holds, for at most ten seconds. Impression and
 * click counters are read back from the feedback preferences under the ad id followed by _VIEW or
 * _CLICK. Each test must start a service, because tearDown stops it.
 */
package app.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import adservice.AdService;
import com.example.myapplication.GameTestSupport;
import app.zeus.error.ErrorCode;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sdk.request.AdDispatcher;
import sdk.request.model.AdRequestParams;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by startService; tearDown calls stop on it, so every test has to start a service first.
     */
    private AdService service;

    private void startService(File dataFile) throws Exception {
        service = GameTestSupport.startAds(dataFile);
    }

    @After
    public void tearDown() {
        service.stop();
    }

    private int count(String key) {
        return app.getSharedPreferences("mimosdk_adfeedback", 0).getInt(key, 0);
    }

    /** Runs the main looper until done (requests and click handling run on background threads). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void bannerLoadsShowsOnceVisibleAndHandsClicksOn() throws Exception {
        // The stub data file supplies the native_banner slot, whose first ad is banner-1.
        startService(new File("stubs/adservice/ads.json"));
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        TextView adView = new TextView(activity);
        // The view starts GONE, so the first second of looper time proves that no impression is
        // reported for a hidden view.
        adView.setVisibility(View.GONE);
        root.addView(adView, new FrameLayout.LayoutParams(300, 100));
        activity.setContentView(root);

        NativeAd nativeAd = new NativeAd();
        AtomicReference<NativeAdData> loaded = new AtomicReference<>();
        nativeAd.load("native_banner", new NativeAd.NativeAdLoadListener() {
            @Override
            public void onAdLoadSuccess(NativeAdData nativeAdData) {
                loaded.set(nativeAdData);
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                fail(errorCode + " " + errorMsg);
            }
        });
        await(() -> loaded.get() != null);
        assertEquals("banner-1", loaded.get().adInfo.getId());

        List<String> heard = new ArrayList<>();
        nativeAd.registerAdView(adView, new NativeAd.NativeAdInteractionListener() {
            @Override
            public void onAdShow() {
                heard.add("show");
            }

            @Override
            public void onAdClick() {
                heard.add("click");
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of(), heard);
        // Once visible, one second is enough for exactly one show and a VIEW counter of 1.
        adView.setVisibility(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("show"), heard);
        assertEquals(1, count("banner-1_VIEW"));

        // performClick calls the listener synchronously, so the click and its counter are already
        // recorded on the next line.
        adView.performClick();
        assertEquals(List.of("show", "click"), heard);
        assertEquals(1, count("banner-1_CLICK"));
        // the click handler runs off the main thread: a web ad opens in WebViewActivity
        AtomicReference<Intent> started = new AtomicReference<>();
        // updateAndGet keeps the first non-null intent, so a later poll that returns null does not
        // throw it away.
        await(() -> started.updateAndGet(i -> i != null ? i : shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(WebViewActivity.class.getName(), started.get().getComponent().getClassName());
        assertEquals(loaded.get().adInfo.getUrl(), started.get().getStringExtra("url"));
        nativeAd.destroy();
    }

    @Test
    public void dispatcherStoresTheFirstAdBeforeTheListenerHearsAndNoFillIs2001() throws Exception {
        // A temporary data file whose slot "pair" holds two ads, first and second.
        File data = File.createTempFile("ads", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), "{\"pair\": {\"ads\": [{\"id\": \"first\"}, {\"id\": \"second\"}]}}"
                .getBytes(StandardCharsets.UTF_8));
        startService(data);
        NativeAdDispatcher dispatcher = new NativeAdDispatcher();
        BlockingQueue<String> heard = new LinkedBlockingQueue<>();
        dispatcher.loadListener = new NativeAd.NativeAdLoadListener() {
            @Override
            public void onAdLoadSuccess(NativeAdData nativeAdData) {
                // Reports the ad's id only if the dispatcher's holder already holds the very same
                // AdInfo when the listener runs; otherwise "not stored" fails the assertion.
                heard.add(dispatcher.holder.adData == nativeAdData.adInfo ? nativeAdData.adInfo.getId() : "not stored");
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                heard.add(errorCode + " " + errorMsg);
            }
        };
        AdDispatcher requests = new AdDispatcher();
        // Asks for two ads, but only the first is expected to be stored and reported.
        requests.enqueue(new AdRequestParams("pair", 2, new NativeAdCallbacks(dispatcher)));
        // poll waits up to 10 seconds and returns null on timeout, which fails the equality.
        assertEquals("first", heard.poll(10, TimeUnit.SECONDS));
        // An unknown slot means no fill, reported with ERROR_2001's code and message.
        requests.enqueue(new AdRequestParams("no_such_slot", 1, new NativeAdCallbacks(dispatcher)));
        assertEquals(ErrorCode.ERROR_2001.code + " " + ErrorCode.ERROR_2001.message, heard.poll(10, TimeUnit.SECONDS));
    }
}
