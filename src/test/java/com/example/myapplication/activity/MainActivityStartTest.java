/*
 * Checks how MainActivity starts round one against different storage: the primary volume from
 * preparePhone, an added removable card, and a picture that cannot be decoded. Each test starts
 * the ads and prepares the phone before building the activity, because startup copies the pictures
 * and requests the banner. stopAds ends the service after every test. The pictures are copied
 * under FindGame/encodec and end up as 80 by 60 bitmaps in difference1 and difference2.
 */
package com.example.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;

import adservice.AdService;
import com.example.myapplication.GameTestSupport;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    private AdService ads;

    @After
    public void stopAds() {
        ads.stop();
    }

    @Test
    public void launcherStartsRoundOneFromTheCopiedPictures() throws Exception {
        ads = GameTestSupport.startAds();
        GameTestSupport.preparePhone();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.hmx.zczx.mi");
        // The launcher intent must name MainActivity itself, not a subclass.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // Only create runs at first, so the clock can be read before start and resume tick it.
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class, launch).create();
        MainActivity game = start.get();
        // After create alone the clock shows the full 180 seconds.
        assertEquals("180s", game.timeTv.getText().toString());
        start.start().postCreate(null).resume().visible();
        // On screen the clock has taken its first 100 ms tick at once.
        assertEquals("179s", game.timeTv.getText().toString());

        assertTrue(new File(Environment.getExternalStorageDirectory(), "FindGame/encodec/A15-2.jpg").isFile());
        assertEquals(80, game.difference1.bitmap.getWidth());
        assertEquals(60, game.difference2.bitmap.getHeight());
        // The same pixel differs between the two halves, so they are two distinct images, not one
        // picture decoded twice.
        assertNotEquals(game.difference1.bitmap.getPixel(40, 30), game.difference2.bitmap.getPixel(40, 30));
        assertEquals("关卡1", game.roundName.getText().toString());
        assertEquals("1000", game.jinbiTv.getText().toString());
    }

    @Test
    public void aRemovableCardTakesThePicturesAndRoundOneShowsThemFromThere() throws Exception {
        ads = GameTestSupport.startAds();
        GameTestSupport.preparePhone();
        // The card directory sits beside the external storage directory and is registered as
        // mounted and removable but not primary.
        File card = new File(Environment.getExternalStorageDirectory().getParentFile(), "sdcard1");
        card.mkdirs();
        StorageManager storage = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("sdcard1", card, "SD card",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsRemovable(true).build());

        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With a removable volume present, the pictures go only to the card; the primary root gets
        // no FindGame/encodec at all.
        assertTrue(new File(card, "FindGame/encodec/A15-1.jpg").isFile());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "FindGame/encodec").exists());
        assertEquals("关卡1", game.roundName.getText().toString());
        assertEquals(80, game.difference1.bitmap.getWidth());
        assertEquals(80, game.difference2.bitmap.getWidth());
    }

    @Test
    public void aPictureThatCannotBeReadLeavesItsHalfBlankAndTheRoundPlays() throws Exception {
        ads = GameTestSupport.startAds();
        GameTestSupport.preparePhone();
        File pictures = new File(Environment.getExternalStorageDirectory(), "FindGame/encodec");
        pictures.mkdirs();
        // Three bytes no image decoder accepts, placed before startup. Because the first half ends
        // up null, startup kept this file instead of overwriting it with a good copy.
        Files.write(new File(pictures, "A15-1.jpg").toPath(), new byte[]{1, 2, 3});

        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("关卡1", game.roundName.getText().toString());
        // A failed decode leaves the bitmap null instead of stopping startup. The round label and
        // the other picture are still set.
        assertNull(game.difference1.bitmap);
        assertEquals(80, game.difference2.bitmap.getWidth());
    }
}
