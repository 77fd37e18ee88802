/*
 * Animation listener bound to a MainActivity that sets tips1Iv and tips2Iv to GONE when the
 * animation ends, so the markers vanish after one run instead of staying on screen.
 */
package c.b.a.l;

import android.view.View;
import android.view.animation.Animation;

import com.example.myapplication.activity.MainActivity;

/**
 * Hides both hint markers once their shared animation has run.
 */
public class TipsAnimListener implements Animation.AnimationListener {
    public MainActivity mainActivity;

    public TipsAnimListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Both are hidden in the same callback, so the two markers always disappear together.
        mainActivity.tips1Iv.setVisibility(View.GONE);
        mainActivity.tips2Iv.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
