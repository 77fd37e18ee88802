/*
 * Runs the interstitial ad controller end to end: each test loads an ad from a local AdService
 * through GameTestSupport, shows it over a bare activity, then moves the main looper clock and
 * checks the dialog's countdown text, its volume button and the order of listener callbacks. Both
 * the load and the interaction listeners write into one events list. loadAndShow clears that list
 * between the two phases, so the show assertions see only show-time callbacks. tearDown stops the
 * service and clears AppConfig.useTestServer, so no later test reaches a stopped server.
 */
package app.zeus.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import adservice.AdService;
import com.example.myapplication.GameTestSupport;
import app.zeus.ads.sdk.core.ad.interstitial.InterstitialAdController;
import com.hmx.zczx.mi.R;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import sdk.utils.AppConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AdService service;
    /**
     * A copy-on-write list, because the load listener may be called off the test thread while the
     * polling loop below reads the list.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private InterstitialAdController controller;
    private Dialog window;
    private TextView countdown;
    private ImageView volume;

    @After
    public void tearDown() {
        // service is assigned only in loadAndShow, which every test calls first.
        service.stop();
        AppConfig.useTestServer = false;
    }

    /** Loads the first ad for the slot from the stand-in server and shows it over an activity. */
    private void loadAndShow(File dataFile) throws Exception {
        service = GameTestSupport.startAds(dataFile);
        controller = new InterstitialAdController();
        controller.loadAd("interstitial", new InterstitialAd.InterstitialAdLoadListener() {
            public void onAdRequestSuccess() { events.add("request"); }
            public void onAdLoadSuccess() { events.add("loaded"); }
            public void onAdLoadFailed(int code, String message) { events.add("failed " + code); }
        });
        // Polls for up to 10 s of wall time. Each pass idles the main looper so posted callbacks
        // run, and sleeps briefly so background loading can progress. If loading never finishes,
        // the loop stops at the deadline and the assertEquals below fails with whatever callbacks
        // did arrive.
        long deadline = System.currentTimeMillis() + 10000;
        while (!events.contains("loaded") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Exactly request then loaded: a failure callback or a repeated callback makes the lists
        // differ.
        assertEquals(Arrays.asList("request", "loaded"), events);
        // Cleared so that the show assertions start from an empty list.
        events.clear();

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        controller.show(game, new InterstitialAd.InterstitialAdInteractionListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdClick() { events.add("click"); }
            public void onAdClosed() { events.add("closed"); }
            public void onRenderFail(int code, String message) { events.add("render fail"); }
            public void onVideoStart() { events.add("start"); }
            public void onVideoPause() { events.add("pause"); }
            public void onVideoResume() { events.add("resume"); }
            public void onVideoEnd() { events.add("end"); }
        });
        // The ad window is taken as the latest dialog Robolectric recorded, so no other dialog may
        // open between show and this line.
        window = ShadowDialog.getLatestDialog();
        countdown = window.findViewById(R.id.mimo_interstitial_tv_count_down);
        volume = window.findViewById(R.id.mimo_interstitial_iv_volume_button);
    }

    /**
     * Advances the paused main looper clock by ms and runs every task that falls due, which drives
     * both the countdown and the video.
     */
    private void play(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void showsTheVideoAndClosesAtItsEnd() throws Exception {
        loadAndShow(new File("stubs/adservice/ads.json"));
        assertTrue(window.isShowing());
        // show and start are already recorded here, before any clock advance.
        assertEquals(Arrays.asList("show", "start"), events);
        assertTrue(controller.videoPlaying);

        // Three seconds in, the countdown reads 12.
        play(3000);
        assertEquals("12", countdown.getText().toString());
        // The button starts selected. Each click flips both its selection and the video view's h
        // in opposite directions, so two clicks restore the starting state.
        assertTrue(volume.isSelected());
        volume.performClick();
        assertTrue(controller.presenter.videoView.h);
        assertFalse(volume.isSelected());
        volume.performClick();
        assertFalse(controller.presenter.videoView.h);
        assertTrue(volume.isSelected());

        // The app going to the background hides the window: the video pauses until it shows again.
        controller.presenter.videoView.dispatchWindowVisibilityChanged(View.INVISIBLE);
        assertFalse(controller.videoPlaying);
        // Ten seconds of clock while hidden leave the countdown at 12, so the countdown stops
        // along with the video.
        play(10000);
        assertEquals("12", countdown.getText().toString());
        controller.presenter.videoView.dispatchWindowVisibilityChanged(View.VISIBLE);
        assertTrue(controller.videoPlaying);

        // Another 12.5 s plays past the end. The shipped ad then closes its window by itself after
        // end, unlike the autoClose false ad in the next test.
        play(12500);
        assertEquals(Arrays.asList("show", "start", "pause", "resume", "end", "closed"), events);
        assertFalse(controller.videoPlaying);
        assertFalse(window.isShowing());
    }

    @Test
    public void skipIsOfferedAfterFiveSecondsAndAnAdWithoutAutoCloseWaitsForBack() throws Exception {
        // A one-ad data file with id stay and autoClose false, written into a per-test temporary
        // folder.
        File data = folder.newFile("ads.json");
        Files.write(data.toPath(), "{\"interstitial\":{\"ads\":[{\"id\":\"stay\",\"autoClose\":false}]}}"
                .getBytes(StandardCharsets.UTF_8));
        loadAndShow(data);

        // At 4.5 s the text is a bare 11, and the click below changes nothing: the events list
        // stays show, start.
        play(4500);
        assertEquals("11", countdown.getText().toString());
        countdown.performClick();
        assertEquals(Arrays.asList("show", "start"), events);
        play(1000);
        // From 5.5 s the text has a label after the separator, and a click now skips: end is
        // reported but closed is not.
        assertEquals("10 | \u8df3\u8fc7", countdown.getText().toString());
        countdown.performClick();
        assertEquals(Arrays.asList("show", "start", "end"), events);
        // The skip is counted in the mimosdk_adfeedback preferences under the ad id plus _SKIP,
        // here stay_SKIP.
        int skips = RuntimeEnvironment.getApplication().getSharedPreferences("mimosdk_adfeedback", Context.MODE_PRIVATE)
                .getInt("stay_SKIP", 0);
        assertEquals(1, skips);

        // The video is over but the ad stays until Back.
        play(20000);
        assertTrue(window.isShowing());
        // Once the video has ended, the countdown is hidden rather than left at a number.
        assertEquals(View.GONE, countdown.getVisibility());
        window.onBackPressed();
        // Idling runs the dismissal's queued work, so the closed callback is recorded before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(window.isShowing());
        assertEquals(Arrays.asList("show", "start", "end", "closed"), events);
    }
}
