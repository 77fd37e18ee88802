/*
 * Starts the player held in GameUtils.mediaPlayer again each time playback ends, which loops the
 * background track.
 */
package game.spotdiff;

import android.media.MediaPlayer;

public final class BgmRepeatListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mp) {
        GameUtils.mediaPlayer.start();
    }
}
