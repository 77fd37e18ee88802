/*
 * Animation listener bound to a MainActivity that sets cuowuIv to GONE when the animation ends;
 * start and repeat do nothing.
 */
package c.b.a.l;

import android.view.View;
import android.view.animation.Animation;

import com.example.myapplication.activity.MainActivity;

/**
 * Hides the wrong-tap cross once its animation has run.
 */
public class WrongTapAnimListener implements Animation.AnimationListener {
    public MainActivity mainActivity;

    public WrongTapAnimListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hiding here rather than at the start lets the whole animation play before the cross
        // leaves.
        mainActivity.cuowuIv.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
