/*
 * Launches the game the way the launcher would, resolving the activity class from the manifest's
 * launcher intent instead of naming it. It then prints one status line per second of looper clock:
 * round name, clock, coins, hints, the first picture's size and the banner text. Nothing is
 * asserted; the output is meant to be read.
 */
package com.example.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import adservice.AdService;
import com.example.myapplication.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as a phone would (README: mvn test -Dtest=StartApp): the ad service stand-in, the
 * launcher intent from the manifest, then prints what the screen shows while the clock runs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AdService ads = GameTestSupport.startAds();
        GameTestSupport.preparePhone();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.hmx.zczx.mi");
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        // asSubclass throws ClassCastException if the launcher activity is not MainActivity or one
        // of its subclasses.
        Class<? extends MainActivity> screen = Class.forName(info.activityInfo.name).asSubclass(MainActivity.class);
        MainActivity game = Robolectric.buildActivity(screen, launch).setup().get();
        // Waits up to 10 s for the banner ad to be attached, so the first line already has a
        // banner.
        GameTestSupport.idleUntil(() -> game.bannerView.getChildCount() > 0);
        // Seconds 0 to 3 inclusive give four lines, with one second of looper clock between them.
        for (int second = 0; second <= 3; second++) {
            String banner = game.bannerView.getChildCount() > 0
                    ? ((TextView) game.bannerView.getChildAt(0)).getText().toString() : "(none)";
            System.out.println("[screen] " + game.roundName.getText() + " | time " + game.timeTv.getText()
                    + " | coins " + game.jinbiTv.getText() + " | hints " + game.tipsTv.getText()
                    + " | pictures " + game.difference1.bitmap.getWidth() + "x" + game.difference1.bitmap.getHeight()
                    + " | banner " + banner);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        ads.stop();
    }
}
