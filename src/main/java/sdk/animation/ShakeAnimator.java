/*
 * A concrete ShakeAnimation that adds nothing, so the abstract base can be instantiated.
 */
package sdk.animation;

public class ShakeAnimator extends ShakeAnimation {
    public ShakeAnimator() {
    }

}
