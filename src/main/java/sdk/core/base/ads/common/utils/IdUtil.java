/*
 * Static helpers that gather identifiers for the ad request: the network operator code, whether
 * the advertising id and personalized ads apply, and an app-scoped anonymous id kept in
 * SharedPreferences.
 */
package sdk.core.base.ads.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.miui.zeus.mimo.sdk.utils.clientinfo.AdvertisingIdHelper;

import java.util.UUID;

import sdk.utils.AppConfig;

public class IdUtil {

    /**
     * MCC followed by MNC of the registered network operator, empty when there is none.
     */
    public static String getMccMnc() {
        // Throws IllegalStateException if MimoSdk.init has not yet supplied AppConfig.context,
        // rather than a NullPointerException on the next line.
        AppConfig.init();
        TelephonyManager telephonyManager = (TelephonyManager) AppConfig.context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getNetworkOperator();
    }

    public static boolean isGoogleAdEnabled() {
        // Depends on the international build flag and nothing else.
        return BuildFlags.isInternational;
    }

    /**
     * The user allows personalized ads unless the advertising id service reported limited ad tracking.
     */
    public static boolean isPersonalizedAdEnabled(Context context) {
        // False while AdvertisingIdHelper.e is null, so personalization stays off until that field
        // is set.
        return AdvertisingIdHelper.e != null && AdvertisingIdHelper.e.personalized;
    }

    /**
     * An anonymous id for this app, created once and kept until the app's data is cleared.
     */
    public static String getAaid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ad_ids", Context.MODE_PRIVATE);
        String aaid = prefs.getString("aaid", null);
        if (aaid == null) {
            aaid = UUID.randomUUID().toString();
            // apply writes in the background, but the value returned now is the one saved, so
            // every later call returns the same id.
            prefs.edit().putString("aaid", aaid).apply();
        }
        return aaid;
    }
}
