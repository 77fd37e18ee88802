/*
 * Checks that ShakeAnimator.shake builds an animation that resets a tilted view to zero rotation
 * when it starts, rocks it well over during the shake, and leaves it straight when ended.
 */
package sdk.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShakeAnimatorTest {
    @Test
    public void shakeRocksTheViewAndSettlesBackStraight() {
        View view = new View(RuntimeEnvironment.getApplication());
        // The view starts at 45 degrees, so a rotation of 0 right after start() shows that
        // starting resets it.
        view.setRotation(45);
        ShakeAnimation shake = new ShakeAnimator().shake(view);
        shake.start();
        assertEquals(0, view.getRotation(), 0);
        // A quarter into the one-second shake the view leans well over; at the end it is straight.
        shake.animatorSet.setCurrentPlayTime(250);
        // The actual rotation is passed as the failure message.
        assertTrue(String.valueOf(view.getRotation()), view.getRotation() > 5);
        shake.animatorSet.end();
        assertEquals(0, view.getRotation(), 0);
    }
}
