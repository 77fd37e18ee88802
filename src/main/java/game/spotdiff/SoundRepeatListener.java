/*
 * Starts the player held in GameUtils.mediaPlayer again each time playback ends, so a sound effect
 * keeps repeating.
 */
package game.spotdiff;

import android.media.MediaPlayer;

public final class SoundRepeatListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mp) {
        GameUtils.mediaPlayer.start();
    }
}
