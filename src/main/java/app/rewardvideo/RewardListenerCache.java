/*
 * Lazily created map, shared across the process, from ad id to the interaction listener given to
 * showAd; RewardVideoLoader.clearCache empties it for all ids.
 */
package app.rewardvideo;

import com.miui.zeus.mimo.sdk.RewardVideoAd;

import java.util.HashMap;

public class RewardListenerCache {
    public static RewardListenerCache instance;
    public HashMap<String, RewardVideoAd.RewardVideoInteractionListener> listeners = new HashMap<>();

    public static RewardListenerCache getInstance() {
        if (instance == null) {
            synchronized (RewardListenerCache.class) {
                instance = new RewardListenerCache();
            }
        }
        return instance;
    }
}
