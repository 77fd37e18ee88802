/*
 * Polls the view on the main thread by re-posting itself until the view is shown with some area on
 * screen, then fires the callback and stops. start and stop flip the watching flag that each run
 * checks first.
 */
package app.ads.sdk.core.impl.view;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Watches a view from the main looper, checking every {@link #CHECK_INTERVAL_MS}, and calls back
 * once, the first time the view and its parents are shown and some part of it is on screen.
 */
public class VisibilityMonitor implements Runnable {
    public static final long CHECK_INTERVAL_MS = 200;

    public final View view;
    public final VisibleCallback callback;
    public final Handler handler;
    /**
     * Keeps start from posting twice, and lets a run that is already queued exit once stop or a
     * success has cleared it.
     */
    public boolean watching;

    public VisibilityMonitor(View view, VisibleCallback callback) {
        this.view = view;
        this.callback = callback;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void start() {
        if (!this.watching) {
            this.watching = true;
            this.handler.post(this);
        }
    }

    public void stop() {
        this.watching = false;
        this.handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (!this.watching) {
            return;
        }
        // getGlobalVisibleRect is false when no part of the view is within its visible area, so a
        // view scrolled fully off screen keeps the polling going.
        if (this.view.isShown() && this.view.getGlobalVisibleRect(new Rect())) {
            this.watching = false;
            this.callback.onVisible();
        } else {
            this.handler.postDelayed(this, CHECK_INTERVAL_MS);
        }
    }

    public interface VisibleCallback {
        void onVisible();
    }
}
