/*
 * Callback that receives a clicked view together with its id.
 */
package game.spotdiff;

import android.view.View;

public interface OnViewClickListener {
    void onViewClick(View view, int id);
}
