/*
 * Wraps one private SharedPreferences file that holds coins, level progress, tip state and the
 * music switch. getInstance creates the singleton on its first call. The constructor stores the
 * preferences in a static field, so every instance reads and writes the same file. Each setter
 * commits synchronously, and each getter supplies its own default when the key is absent.
 */
package game.spotdiff;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsStore {
    public static SettingsStore instance;
    public static SharedPreferences prefs;

    public SettingsStore(Context context) {
        // prefs is static, so building another SettingsStore reassigns the storage that the
        // singleton also uses.
        prefs = context.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
    }
    public static SettingsStore getInstance(Context context) {
        if(instance==null) {
            // Only the first caller's context is used, and later contexts are ignored.
            instance = new SettingsStore(context);
        }
        return instance;
    }

    public void setCoins(int coins) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("JINBI", coins);
        // commit writes on the calling thread and returns a success flag that is not checked here.
        editor.commit();
    }
    public void setRound(int round) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("ROUND", round);
        editor.commit();
    }
    public void setTextRound(int round) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("TEXT_ROUND", round);
        editor.commit();
    }
    public int getRound() {
        return prefs.getInt("ROUND", 0);
    }

    public boolean isStartTipsInit() {
        return prefs.getBoolean("START_TIPS_INIT", false);
    }

    public int getTextRound() {
        return prefs.getInt("TEXT_ROUND", 0);
    }
    public int getTipsNum() {
        // Gives 3 until TIPS_NUM has been written.
        return prefs.getInt("TIPS_NUM", 3);
    }
    public int getFindRound() {
        // Gives 27 until FIND_ROUND has been written.
        return prefs.getInt("FIND_ROUND", 27);
    }
    public void setMusicEnabled(boolean enabled) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("MUSIC", enabled);
        editor.commit();
    }
    /**
     * These constants hold the same strings that other methods in this class use as literals, for
     * example "JINBI" in setCoins. Changing a constant does not change those literals, so both
     * must be kept in step.
     */
    private static final String KEY_INIT = "INIT";
    private static final String KEY_JINBI = "JINBI";
    private static final String KEY_FIND_ROUND = "FIND_ROUND";
    private static final String KEY_START_TIPS_INIT = "START_TIPS_INIT";
    private static final String KEY_MUSIC = "MUSIC";
    public int getCoins() {
        // Gives 1000 coins until JINBI has been written.
        return prefs.getInt(KEY_JINBI, 1000);
    }
    public boolean isMusicEnabled() {
        // Music is on by default. The same switch also gates sound effects in SoundManager and
        // GameUtils.
        return prefs.getBoolean(KEY_MUSIC, true);
    }
    public void setFindRound(int round) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_FIND_ROUND, round);
        editor.commit();
    }
    public void setStartTipsInit(boolean inited) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_START_TIPS_INIT, inited);
        editor.commit();
    }

    public boolean isInit() {
        return prefs.getBoolean(KEY_INIT, false);
    }
    public void setInit(boolean inited) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_INIT, inited);
        editor.commit();
    }

}
