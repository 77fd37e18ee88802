/*
 * Plays short effects through a single SoundPool of up to 16 streams, shared by a singleton.
 * loadSounds must run before playSound, because it fills the id fields that callers pass in, and
 * each id stays -1 until then. Loading is asynchronous and onLoadComplete does nothing, so a sound
 * played right after loadSounds may not be ready yet.
 */
package game.spotdiff;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.hmx.zczx.mi.R;

public class SoundManager implements SoundPool.OnLoadCompleteListener {
    public static SoundManager instance;
    public int errorId = -1;
    public int findId = -1;
    public int startId = -1;
    public int nextRoundId = -1;
    public int tipsId = -1;
    public int gameOverId = -1;

    public int jinbiDownId = -1;
    public int jinbiUpId = -1;

    public SettingsStore settings;

    public AudioManager audioManager;
    public SoundPool soundPool;
    public Context context;

    public SoundManager(Context context) {
        this.context = context;
        // Allows 16 streams at once on the music stream type. The last argument is the sample-rate
        // quality value, which has no effect.
        soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(this);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        settings = SettingsStore.getInstance(context);
    }

    public static synchronized SoundManager getInstance(Context context) {
        synchronized (SoundManager.class) {
            if (instance == null) {
                instance = new SoundManager(context);
            }
        }
        return instance;
    }
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

    }
    public void loadSounds() {
        // Each load returns a new sample id. Calling loadSounds twice loads every sample again and
        // overwrites the ids.
        errorId = soundPool.load(context, R.raw.error, 0);
        findId = soundPool.load(context, R.raw.find, 0);
        nextRoundId = soundPool.load(context, R.raw.next_round, 0);
        tipsId = soundPool.load(context, R.raw.tips, 0);
        gameOverId = soundPool.load(context, R.raw.game_over, 0);
        startId = soundPool.load(context, R.raw.start, 0);
        jinbiUpId =  soundPool.load(context, R.raw.jinbi_jia, 0);
        jinbiDownId =  soundPool.load(context, R.raw.jinbi_jian, 0);
    }

    public void playSound(int soundId) {
        // soundId is an id from loadSounds. Volume follows the music stream, so level 7 of 15
        // plays at about 0.47. Priority is 1, with no loop and normal rate.
        if(settings.isMusicEnabled()) {
            float currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float soundVolume = currentVolume / maxVolume;
            soundPool.play(soundId, soundVolume, soundVolume, 1, 0, 1);
        }
    }
}
