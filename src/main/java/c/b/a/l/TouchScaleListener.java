/*
 * Sends every touch on the picture area to the activity's scaleDetector first, then to difference1
 * and difference2 in that order, and always claims the event.
 */
package c.b.a.l;

import android.view.MotionEvent;
import android.view.View;

import com.example.myapplication.activity.MainActivity;

/**
 * Touches on the picture area go to the pinch detector and to both pictures, so they zoom and pan
 * together. Only the top picture turns a tap into a point (DifferenceView.handleTouch).
 */
public class TouchScaleListener implements View.OnTouchListener {
    public MainActivity mainActivity;

    public TouchScaleListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        mainActivity.scaleDetector.onTouchEvent(event);
        mainActivity.difference1.handleTouch(event);
        mainActivity.difference2.handleTouch(event);
        // Returning true keeps the later move and up events of the same gesture coming to this
        // listener.
        return true;
    }
}
