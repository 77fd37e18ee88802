/*
 * Prepares what the game tests share. startAds runs an AdService on a data file and switches the
 * SDK's static AppConfig to that service's URL. preparePhone clears the game's static singletons
 * and fakes storage and media playback. idleUntil pumps the main looper while background work
 * finishes. Callers start the ads and prepare the phone before building MainActivity, and they
 * must stop the returned service themselves; AppConfig keeps pointing at the test server until
 * someone resets it.
 */
package com.example.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;

import adservice.AdService;
import game.spotdiff.GameUtils;
import game.spotdiff.SettingsStore;
import game.spotdiff.SoundManager;
import game.spotdiff.StoragePathFinder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.shadows.util.DataSource;
import sdk.utils.AppConfig;

import java.io.File;
import java.util.function.BooleanSupplier;

/** What a game test needs before MainActivity starts, as a phone would have it. */
public final class GameTestSupport {

    /** Starts the ad service stand-in on 127.0.0.1 with the shipped ads and points the SDK at it. */
    public static AdService startAds() throws Exception {
        // The relative path resolves against the working directory the tests run in.
        return startAds(new File("stubs/adservice/ads.json"));
    }

    /** Starts the ad service stand-in on 127.0.0.1 with the ads dataFile lists and points the SDK at it. */
    public static AdService startAds(File dataFile) throws Exception {
        AdService service = AdService.start(dataFile);
        // Both fields are static, so every later SDK request in the JVM goes to this service until
        // useTestServer is set back.
        AppConfig.useTestServer = true;
        AppConfig.testServerUrl = service.fetchUrl();
        return service;
    }

    /**
     * The phone's own shared storage: one mounted, non-removable volume at the external storage
     * directory, where the game copies its pictures. Also forgets the game's process-wide singletons
     * of an earlier test and lets the media player play the raw sounds.
     */
    public static void preparePhone() {
        // These statics can still hold objects built for an earlier test's application. Nulling
        // them makes the game create fresh ones against the current one.
        SettingsStore.instance = null;
        SoundManager.instance = null;
        StoragePathFinder.instance = null;
        StoragePathFinder.externalPath = null;
        StoragePathFinder.internalPath = null;
        GameUtils.mediaPlayer = null;
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        StorageManager storage = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        // Registered as the primary, emulated volume. The game copies its pictures under this root
        // unless a test adds another volume, as MainActivityStartTest does with a removable card.
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("emulated", root, "Internal storage",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
        // Every data source reports a 300 ms duration and no preparation delay, so players for the
        // raw sounds can prepare and play at once.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /** Runs the main looper until done holds (ads arrive from background threads), at most 10 s. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The deadline uses the wall clock because the awaited work runs on real threads. The
        // looper clock is not advanced here; only tasks already due are run.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A final idle runs whatever the awaited event posted. On timeout the method returns
        // quietly, and the caller's own assertions then fail.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
