/*
 * Resets a view to its untransformed state and shakes it by rotating it through a fading series of
 * angles, using one shared AnimatorSet. Callers set duration, repeatCount and repeatMode, call
 * shake to build the animation, then call start, which copies the repeat settings onto every child
 * animator and runs the set.
 */
package sdk.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.List;

public abstract class ShakeAnimation {
    public long duration;
    public int repeatCount;
    public int repeatMode;
    public AnimatorSet animatorSet;

    /**
     * Defaults are one second in total, no repeats, and restart mode for whenever repeats are set.
     */
    public ShakeAnimation() {
        this.duration = 1000;
        this.repeatCount = 0;
        this.repeatMode = ValueAnimator.RESTART;
        this.animatorSet = new AnimatorSet();
    }


    /**
     * Alpha, scale, translation and rotation are reset first so the rotation keyframes begin from
     * an upright, fully visible view even if an earlier animation left it transformed. Returns
     * this so start can be chained.
     */
    public ShakeAnimation shake(View view) {
        if (view != null) {
            view.setAlpha(1);
            view.setScaleX(1);
            view.setScaleY(1);
            view.setTranslationX(0);
            view.setTranslationY(0);
            view.setRotation(0);
            view.setRotationY(0);
            view.setRotationX(0);
        }
        // Rotate back and forth with shrinking amplitude
        animatorSet.playTogether(ObjectAnimator.ofFloat(
                view,
                "rotation",
                0, 10, -10, 6, -6, 3, -3, 0
        ));
        return this;
    }

    /**
     * AnimatorSet has no repeat count of its own, so the repeat settings are pushed down to each
     * ValueAnimator child; the set's duration then applies to every child.
     */
    public void start() {
        List<Animator> animators = animatorSet.getChildAnimations();
        for (Animator animator : animators) {
            if (animator instanceof ValueAnimator) {
                ((ValueAnimator) animator).setRepeatCount(this.repeatCount);
                ((ValueAnimator) animator).setRepeatMode(this.repeatMode);
            }
        }
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
