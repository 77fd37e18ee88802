// Stand-in for the ad SDK's interstitial video view. It decodes no video: the clock "plays" a fixed
// length, and a main-thread timer reports start, progress, pause/resume and the end to its controller.
package com.miui.zeus.mimo.sdk.video.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.video.a_2.f;

public class InterstitialVideoView extends FrameLayout {
    public static final int DURATION_MS = 15000;
    private static final int TICK_MS = 250;

    /**
     * The listener through which the ad that shows this view is reached.
     */
    public interface a_2 {
    }

    /** Muted. */
    public boolean h;
    private f controller;
    /** Played before the current run, and the clock when the current run began. */
    private long playedMs;
    private long runStartMs;
    private boolean playing;
    private boolean paused;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            int positionMs = position();
            controller.a(positionMs, DURATION_MS);
            if (positionMs >= DURATION_MS) {
                playing = false;
                controller.a();
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public InterstitialVideoView(Context context) {
        super(context);
    }

    public InterstitialVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int position() {
        return (int) Math.min(playedMs + SystemClock.uptimeMillis() - runStartMs, DURATION_MS);
    }

    public void setController(f controller) {
        this.controller = controller;
    }

    public void start() {
        playedMs = 0;
        runStartMs = SystemClock.uptimeMillis();
        playing = true;
        paused = false;
        controller.c();
        controller.a(h);
        controller.a(0, DURATION_MS);
        handler.postDelayed(tick, TICK_MS);
    }

    public void setMute(boolean muted) {
        h = muted;
    }

    /**
     * Stops playback for good.
     */
    public void e() {
        playing = false;
        paused = false;
        handler.removeCallbacks(tick);
    }

    /**
     * Playback pauses while the window is hidden (the app went to the background) and resumes when
     * it shows again.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility != View.VISIBLE && playing) {
            handler.removeCallbacks(tick);
            playedMs = position();
            playing = false;
            paused = true;
            controller.g();
        } else if (visibility == View.VISIBLE && paused) {
            paused = false;
            playing = true;
            runStartMs = SystemClock.uptimeMillis();
            handler.postDelayed(tick, TICK_MS);
            controller.h();
        }
    }
}
