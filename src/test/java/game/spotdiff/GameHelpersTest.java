/*
 * Robolectric tests for the game's helpers: a ClickDialog that reports clicks on listed views,
 * GameUtils sound playback, file reading, permission checks and resource lookup, SettingsStore
 * persistence, and StoragePathFinder's choice of storage volume and copying of asset pictures.
 * Several helpers keep static or singleton state (GameUtils.mediaPlayer,
 * SettingsStore.getInstance, StoragePathFinder's static paths), so each test sets up what it
 * checks before reading it. GameTestSupport.preparePhone runs before every test, and the main
 * looper is idled wherever shown UI or dismissal must finish before an assertion.
 */
package game.spotdiff;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.widget.TextView;

import com.example.myapplication.GameTestSupport;
import com.hmx.zczx.mi.R;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameHelpersTest {
    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards, so files written here
     * never leak into another test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        GameTestSupport.preparePhone();
    }

    @Test
    public void clickDialogReportsListedClicksAndDismissesWhenAsked() {
        // setup() drives the activity through its lifecycle, so the dialog has a running activity
        // to be shown in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> clicks = new ArrayList<>();
        // Only back and tips are in the id array, so they are the views expected to report clicks;
        // round_name is left out, and the assertion on it below checks that it gets no click
        // listener.
        ClickDialog dialog = ClickDialog.create(activity, R.layout.activity_main, new int[]{R.id.back, R.id.tips});
        dialog.listener = (view, id, which) -> clicks.add(id);
        // setTextById returns the dialog, which lets the calls chain; the result of the second
        // call is never checked.
        dialog.setTextById("关卡9", R.id.round_name).setTextById("ignored", R.id.img1);
        dialog.showInActivity();
        // Runs the pending main-thread work, so the shown dialog and its view exist before
        // findViewById is called on them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("关卡9", ((TextView) dialog.view.findViewById(R.id.round_name)).getText().toString());
        assertFalse(dialog.view.findViewById(R.id.round_name).hasOnClickListeners());

        // While dismissOnClick is still unset, the click is reported to the listener and the
        // dialog stays open.
        dialog.view.findViewById(R.id.back).performClick();
        assertTrue(dialog.getDialog().isShowing());
        dialog.dismissOnClick = true;
        // With dismissOnClick set, the same kind of click is both reported and closes the dialog;
        // idling afterwards lets the removal finish before isAdded is checked.
        dialog.view.findViewById(R.id.tips).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The listener is called in click order, once per click, with the id of the clicked view.
        assertEquals(Arrays.asList(R.id.back, R.id.tips), clicks);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void playBgmLoopsTheTrackOnlyWithMusicOnAndEachNewSoundReleasesThePlayerBefore() {
        SettingsStore.getInstance(app).setMusicEnabled(false);
        GameUtils.playBgm(app);
        // With music off, playBgm creates no player at all rather than a silent one.
        assertNull(GameUtils.mediaPlayer);
        SettingsStore.getInstance(app).setMusicEnabled(true);
        GameUtils.playBgm(app);
        assertEquals(R.raw.bgm, shadowOf(GameUtils.mediaPlayer).getSourceResId());
        // The 300 ms track has ended and started again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The player would have stopped when the track ended if looping were off, so still playing
        // after 400 ms shows that looping is on.
        assertTrue(GameUtils.mediaPlayer.isPlaying());

        MediaPlayer first = GameUtils.mediaPlayer;
        GameUtils.playBgm(app);
        // END is the shadow's state after release(), so each new playBgm releases the previous
        // player before making a new one.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        MediaPlayer bgm = GameUtils.mediaPlayer;
        GameUtils.playMusic(app, R.raw.bgm10);
        // playMusic with a different track also releases the running background player before it
        // starts its own.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(bgm).getState());
        assertTrue(GameUtils.mediaPlayer.isPlaying());
    }

    @Test
    public void gameUtilsReadsFilesChecksPermissionsAndFindsResourcesByName() throws Exception {
        File file = folder.newFile("a.txt");
        Files.write(file.toPath(), "a\nb".getBytes("UTF-8"));
        // Every line, the last one included, comes back with a trailing newline: "a\nb" is read as
        // "a\nb\n".
        assertEquals("a\nb\n", GameUtils.readFile(file));
        // A directory and a missing file both give an empty string instead of throwing.
        assertEquals("", GameUtils.readFile(folder.getRoot()));
        assertEquals("", GameUtils.readFile(new File(folder.getRoot(), "missing")));

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertFalse(GameUtils.lacksPermission(app, Manifest.permission.READ_EXTERNAL_STORAGE));
        // The result is true when any listed permission is missing: one granted permission gives
        // false, and a granted plus a denied one gives true.
        assertTrue(GameUtils.lacksPermission(app, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE));

        assertEquals(R.id.round_name, GameUtils.getViewId("round_name"));
        assertEquals(R.layout.activity_main, GameUtils.getLayoutId("activity_main"));
        // A name with no matching resource gives 0, the same value Resources.getIdentifier returns
        // for an unknown name.
        assertEquals(0, GameUtils.getViewId("no_such_view"));
    }

    @Test
    public void settingsStoreWritesEachValueToDisk() {
        SettingsStore store = SettingsStore.getInstance(app);
        store.setCoins(5);
        store.setRound(7);
        store.setTextRound(2);
        store.setFindRound(4);
        store.setMusicEnabled(false);
        store.setStartTipsInit(true);
        store.setInit(true);
        // Reading the SharedPreferences XML file straight from disk means the check only passes
        // once each setter has written its value to the file, not just held it in memory.
        String saved = GameUtils.readFile(new File(app.getDataDir(), "shared_prefs/MY_PREFS.xml"));
        for (String value : new String[]{"int name=\"JINBI\" value=\"5\"", "int name=\"ROUND\" value=\"7\"",
                "int name=\"TEXT_ROUND\" value=\"2\"", "int name=\"FIND_ROUND\" value=\"4\"",
                "boolean name=\"MUSIC\" value=\"false\"", "boolean name=\"START_TIPS_INIT\" value=\"true\"",
                "boolean name=\"INIT\" value=\"true\""}) {
            // The expected entry doubles as the failure message, so a failure names the missing
            // key.
            assertTrue(value, saved.contains(value));
        }
    }

    @Test
    public void storagePrefersAMountedSdCardAndCopiesOnlyMissingPictures() throws Exception {
        File sd = folder.newFolder("sdcard1");
        StorageManager storage = app.getSystemService(StorageManager.class);
        // Two removable volumes are added: sd1 is mounted and sd2 is not, so the finder has to
        // skip the unmounted one.
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("sd1", sd, "SD", Process.myUserHandle(),
                Environment.MEDIA_MOUNTED).setIsRemovable(true).build());
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("sd2", folder.newFolder("sdcard2"), "SD",
                Process.myUserHandle(), Environment.MEDIA_UNMOUNTED).setIsRemovable(true).build());
        // The volumes are added before getInstance, and the static paths are read only after it.
        StoragePathFinder finder = StoragePathFinder.getInstance(app);
        assertEquals(sd.getPath(), StoragePathFinder.externalPath);
        assertEquals(Environment.getExternalStorageDirectory().getPath(), StoragePathFinder.internalPath);

        File pictures = new File(sd, "FindGame/encodec");
        pictures.mkdirs();
        // This one-byte file stands in place of the asset, to show that a picture already present
        // is not overwritten.
        Files.write(new File(pictures, "A10-1.jpg").toPath(), new byte[]{1});
        assertTrue(finder.copyImagesFromAssets("encodec"));
        // 54 is the count of files in the folder after the copy, the pre-placed A10-1.jpg among
        // them.
        assertEquals(54, pictures.list().length);
        assertArrayEquals(new byte[]{1}, Files.readAllBytes(new File(pictures, "A10-1.jpg").toPath()));
        byte[] asset = new byte[712];
        // The A10-2.jpg asset is 712 bytes and is read in a single call, so the copied file has to
        // match it byte for byte.
        assertEquals(712, app.getAssets().open("encodec/A10-2.jpg").read(asset));
        assertArrayEquals(asset, Files.readAllBytes(new File(pictures, "A10-2.jpg").toPath()));
    }

    @Test
    public void withNoUsableVolumeThePicturesGoToTheAppsOwnFolder() {
        // Deleting the external storage directory leaves no usable volume, and the pictures then
        // go under getFilesDir() instead.
        assertTrue(Environment.getExternalStorageDirectory().delete());
        assertTrue(StoragePathFinder.getInstance(app).copyImagesFromAssets("encodec"));
        assertTrue(new File(app.getFilesDir(), "FindGame/encodec/A10-1.jpg").isFile());
    }
}
