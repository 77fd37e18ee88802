package com.example.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import adservice.AdService;
import com.example.myapplication.GameTestSupport;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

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
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class, launch).create();
        MainActivity game = start.get();
        assertEquals("180s", game.timeTv.getText().toString());
        start.start().postCreate(null).resume().visible();
        // On screen the clock has taken its first 100 ms tick at once.
        assertEquals("179s", game.timeTv.getText().toString());

        assertTrue(new File(Environment.getExternalStorageDirectory(), "FindGame/encodec/A15-2.jpg").isFile());
        assertEquals(80, game.difference1.bitmap.getWidth());
        assertEquals(60, game.difference2.bitmap.getHeight());
        assertNotEquals(game.difference1.bitmap.getPixel(40, 30), game.difference2.bitmap.getPixel(40, 30));
        assertEquals("关卡1", game.roundName.getText().toString());
        assertEquals("1000", game.jinbiTv.getText().toString());
    }
}
