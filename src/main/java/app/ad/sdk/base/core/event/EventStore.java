/*
 * Keeps one running count per ad and action in a named private preferences file; report reads the
 * current value, adds one and writes it back with apply.
 */
package app.ad.sdk.base.core.event;

import android.content.Context;
import android.content.SharedPreferences;

import app.ad.sdk.base.core.utils.analytics.AdAction;
import sdk.request.model.AdInfo;

/**
 * Counts the reported ad events in the private preferences file {@code name}: one int per ad and
 * action, under the key {@code <ad id>_<ACTION>}.
 */
public class EventStore<T extends AdInfo> {
    public final SharedPreferences preferences;

    public EventStore(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * An event reported before any ad was loaded (adInfo null) is counted under the id "null".
     * The callers pass null as the extra; it is not stored.
     */
    public void report(AdAction action, T adInfo, String extra) {
        // Example: an ad with id 42 and CLICK give the key 42_CLICK.
        String key = (adInfo == null ? null : adInfo.getId()) + "_" + action.name();
        // The read and the write share one lock on the preferences object, so two reports racing
        // in this process can't both write the same old count plus one.
        synchronized (this.preferences) {
            this.preferences.edit().putInt(key, this.preferences.getInt(key, 0) + 1).apply();
        }
    }
}
