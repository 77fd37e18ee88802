// Stand-in for the ad SDK's reward video player activity. It plays nothing: it shows the ad's
// title for the length of the "video" and reports to the listener that showAd kept for the ad.
package com.miui.zeus.mimo.sdk.ad.reward;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import app.rewardvideo.RewardListenerCache;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import sdk.request.model.AdInfo;

public class RewardVideoAdActivity extends Activity {
    public static final long VIDEO_LENGTH_MS = 5000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardVideoAd.RewardVideoInteractionListener listener;

    private final Runnable videoEnd = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onVideoComplete();
                listener.onAdDismissed();
            }
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdInfo adInfo = (AdInfo) getIntent().getSerializableExtra("key_baseadinfo");
        listener = RewardListenerCache.getInstance().listeners.get(adInfo.getId());
        TextView titleView = new TextView(this);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(adInfo.getTitle());
        setContentView(titleView);
        if (listener != null) {
            listener.onAdPresent();
            listener.onVideoStart();
        }
        handler.postDelayed(videoEnd, VIDEO_LENGTH_MS);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(videoEnd);
        super.onDestroy();
    }
}
