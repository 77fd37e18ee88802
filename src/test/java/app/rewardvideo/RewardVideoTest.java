/*
 * Tests reward-video ads against a local ad service. Loading must fetch all of an ad's resources
 * before onAdLoadSuccess arrives on the main thread; showing starts RewardVideoAdActivity with the
 * ad; and the player reports its lifecycle to the interaction listener. Load callbacks are
 * recorded as strings in a thread-safe list because they arrive from background threads.
 * awaitLoadEnd pumps the main looper until a terminal event and then waits a little longer to
 * catch a duplicate. tearDown stops the service and resets AppConfig.useTestServer so the next
 * test does not inherit it.
 */
package app.rewardvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import adservice.AdService;
import com.example.myapplication.GameTestSupport;
import app.ads.sdk.core.impl.request.resource.SdkResources;
import app.ads.sdk.core.impl.util.TaskExecutor;
import com.google.gson.Gson;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivity;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import sdk.request.model.AdInfo;
import sdk.utils.AppConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AdService service;
    /**
     * Copy-on-write because callbacks may add to it from background threads while the test thread
     * streams over it.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() {
        service.stop();
        AppConfig.useTestServer = false;
    }

    private void startService(File dataFile) throws Exception {
        service = GameTestSupport.startAds(dataFile);
    }

    /** Records the load callbacks; a success is marked with whether it came on the main thread. */
    private RewardVideoAd.RewardVideoLoadListener loadRecorder() {
        return new RewardVideoAd.RewardVideoLoadListener() {
            public void onAdRequestSuccess() {
                events.add("request");
            }

            public void onAdLoadSuccess() {
                // Success on a background thread is recorded differently, so any expectation of
                // "loaded" also proves delivery on the main thread.
                events.add(Looper.myLooper() == Looper.getMainLooper() ? "loaded" : "loaded off main");
            }

            public void onAdLoadFailed(int code, String message) {
                events.add("failed " + code);
            }
        };
    }

    /** Runs the main looper until the load has ended, then a little longer to catch a repeat. */
    private void awaitLoadEnd() throws InterruptedException {
        // The deadline is 10 seconds, but unlike NativeAdTest's await it does not fail on timeout;
        // a hung load shows up as a mismatched event list.
        long deadline = System.currentTimeMillis() + 10000;
        while (events.stream().noneMatch(e -> e.startsWith("loaded") || e.startsWith("failed"))
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // After the first terminal event, 200 ms and one more idle give a duplicate success or
        // failure time to land in events.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clears events and uses a fresh RewardVideoAd on each call; the returned list is the live
     * field.
     */
    private List<String> load(String tagId) throws InterruptedException {
        events.clear();
        new RewardVideoAd().loadAd(tagId, loadRecorder());
        awaitLoadEnd();
        return events;
    }

    @Test
    public void loadsAllResourcesThenPlaysTheAd() throws Exception {
        startService(new File("stubs/adservice/ads.json"));
        RewardVideoAd ad = new RewardVideoAd();
        ad.loadAd("reward_video", loadRecorder());
        awaitLoadEnd();
        // The request success comes before the load success, which waits for the resources.
        assertEquals(Arrays.asList("request", "loaded"), events);

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        RewardVideoAd.RewardVideoInteractionListener listener = new RewardVideoAd.RewardVideoInteractionListener() {
            public void onAdPresent() { events.add("present"); }
            public void onAdClick() { events.add("click"); }
            public void onAdDismissed() { events.add("dismissed"); }
            public void onAdFailed(String message) { events.add("failed"); }
            public void onVideoStart() { events.add("start"); }
            public void onVideoPause() { events.add("pause"); }
            public void onVideoComplete() { events.add("complete"); }
            public void onPicAdEnd() { events.add("pic end"); }
        };
        ad.showAd(game, listener);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(RewardVideoAdActivity.class.getName(), intent.getComponent().getClassName());
        // The ad reaches the player as a serializable extra, and the listener is cached under the
        // ad id reward-1.
        AdInfo shown = (AdInfo) intent.getSerializableExtra("key_baseadinfo");
        assertEquals(listener, RewardListenerCache.getInstance().listeners.get("reward-1"));
        // All three resource paths point at existing local files, so loading downloaded every
        // resource before reporting success.
        for (String path : Arrays.asList(shown.getPrimaryResourcePath(), shown.getSecondaryResourcePath(),
                shown.getTertiaryResourcePath())) {
            assertTrue(path, new File(path).isFile());
        }

        events.clear();
        // setup runs create, start and resume, which produce present and then start.
        ActivityController<RewardVideoAdActivity> player = Robolectric.buildActivity(RewardVideoAdActivity.class, intent).setup();
        assertEquals(Arrays.asList("present", "start"), events);
        // Advancing the looper by the video length completes the video, dismisses the ad and
        // finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RewardVideoAdActivity.VIDEO_LENGTH_MS));
        assertEquals(Arrays.asList("present", "start", "complete", "dismissed"), events);
        assertTrue(player.get().isFinishing());
    }

    @Test
    public void resourcesComeFromTheCacheAndFailuresAreReported() throws Exception {
        File files = folder.newFolder("files");
        File video = new File(files, "video.bin");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        File data = folder.newFile("ads.json");
        // The "cached" slot has one resource. The "broken" slot adds a second resource that points
        // at a file that does not exist.
        Files.write(data.toPath(), ("{\"cached\":{\"ads\":[{\"id\":\"c\",\"primaryResourceUrl\":\"{base}/files/video.bin\"}]},"
                + "\"broken\":{\"ads\":[{\"id\":\"b\",\"primaryResourceUrl\":\"{base}/files/video.bin\","
                + "\"secondaryResourceUrl\":\"{base}/files/missing.bin\"}]}}").getBytes(StandardCharsets.UTF_8));
        startService(data);

        assertEquals(Arrays.asList("request", "loaded"), load("cached"));
        // The server no longer has the file: a second load must take it from the cache.
        assertTrue(video.delete());
        assertEquals(Arrays.asList("request", "loaded"), load("cached"));
        // The request succeeds, but the missing resource turns the load into failure 3000.
        assertEquals(Arrays.asList("request", "failed 3000"), load("broken"));
        // An unknown slot fails before any request success, so 2001 comes alone.
        assertEquals(Collections.singletonList("failed 2001"), load("no_such_slot"));
    }

    @Test
    public void failedDownloadOfAnotherUrlIsIgnoredAndSuccessIsToldOnce() throws Exception {
        startService(new File("stubs/adservice/ads.json"));
        AdInfo adInfo = new Gson().fromJson("{\"id\":\"x\",\"primaryResourceUrl\":\"" + service.baseUrl()
                + "/files/cover.png\"}", AdInfo.class);
        RewardVideoLoader loader = new RewardVideoLoader();
        loader.loadListener = loadRecorder();
        // Holds the shared executor so that the unrelated download runs after the loader has
        // started listening and before its own download.
        CountDownLatch gate = new CountDownLatch(1);
        // Returning null makes this a Callable, which lets gate.await's InterruptedException be
        // thrown; submit returns at once while the task blocks.
        TaskExecutor.executor.submit(() -> {
            gate.await();
            return null;
        });
        // Starts loading the single resource with the loader already listening.
        new RewardCallbacks(loader).onAdsLoaded(Collections.singletonList(adInfo));
        // This unrelated URL does not exist, and its failed download must not fail the loader's
        // load.
        SdkResources.resourceLoader.download(service.baseUrl() + "/files/other-missing.png");
        gate.countDown();
        awaitLoadEnd();
        assertEquals(Arrays.asList("request", "loaded"), events);
        // A download that ended as the load finished reaches the ready check once more.
        loader.onResourcesReady();
        awaitLoadEnd();
        assertEquals(Arrays.asList("request", "loaded"), events);
    }
}
