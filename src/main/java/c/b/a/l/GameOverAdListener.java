/*
 * Reacts to reward-video events by ignoring all but two: video completion and onPicAdEnd each call
 * MainActivity.addCoins with 200 for the stored activity.
 */
package c.b.a.l;

import com.example.myapplication.activity.MainActivity;
import com.miui.zeus.mimo.sdk.RewardVideoAd;

/**
 * The reward video offered at game over: watching it to the end credits 200 coins, as the hint's
 * video does.
 */
public class GameOverAdListener implements RewardVideoAd.RewardVideoInteractionListener {
    public MainActivity mainActivity;

    public GameOverAdListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAdPresent() {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdDismissed() {
    }

    @Override
    public void onAdFailed(String s) {
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoComplete() {
        // The 200 is fixed here and in onPicAdEnd, so changing the reward means changing both.
        MainActivity.addCoins(mainActivity, 200);
    }

    @Override
    public void onPicAdEnd() {
        MainActivity.addCoins(mainActivity, 200);
    }
}
