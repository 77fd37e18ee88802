/*
 * Reads three global settings by name through Settings.Global: whether ADB is on, whether
 * developer options are on, and whether the time is set automatically.
 */
package sdk.core.base.ads.common.utils.system;

import android.content.Context;
import android.provider.Settings;

/**
 * Device settings that tell a debugging or tampered environment apart.
 */
public class ProbeInfo {

    public static final String probeKindD = Settings.Global.ADB_ENABLED;
    public static final String probeKindE = Settings.Global.DEVELOPMENT_SETTINGS_ENABLED;
    public static final String probeKindF = Settings.Global.AUTO_TIME;

    public static int queryProbe(Context context, String kind) {
        // A setting that is absent reads as 0, the same as switched off.
        return Settings.Global.getInt(context.getContentResolver(), kind, 0);
    }
}
