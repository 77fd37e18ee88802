/*
 * Builds three JSONObject snapshots from a Context, one for the device, one for the user and one
 * for the app, and the three methods are independent. Each one catches its own exceptions, logs
 * them, and returns whatever fields were added before the failure. Screen height and the web user
 * agent are cached in static SystemInfo fields, so the display query and the WebSettings lookup
 * run only while the cached value is unset. The user snapshot also creates the shared
 * AdvertisingIdHelper on first use when Google ad IDs are enabled.
 */
package ad.identity;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import sdk.utils.AppConfig;
import sdk.utils.Encoder;
import sdk.core.base.ads.common.utils.IdUtil;
import sdk.utils.Logger;
import sdk.core.base.ads.common.utils.BuildFlags;
import sdk.core.base.ads.common.utils.system.ProbeInfo;
import sdk.core.base.ads.common.utils.system.SystemInfo;
import sdk.core.base.ads.common.utils.system.SystemProperty;
import app.zeus.network.NetworkUtils;

import com.miui.zeus.mimo.sdk.utils.clientinfo.AdvertisingIdHelper;

import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

/**
 * assemble the info map bundle
 */
public final class DeviceInfoCollector {

    /**
     * Fields are added in sequence, so if any put or system call throws, the outer catch logs it
     * and the partly filled object is still returned.
     */
    public static JSONObject buildDeviceInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("screenWidth", SystemInfo.getScreenWidth(context));
            // Zero means not yet computed. getRealMetrics includes the system bars, and taking the
            // max makes the value independent of orientation, e.g. 2400 for a 1080x2400 panel held
            // either way.
            if (SystemInfo.screenHeight == 0) {
                // cache the longer side of the real display size
                DisplayMetrics metrics = new DisplayMetrics();
                ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
                SystemInfo.screenHeight = Math.max(metrics.heightPixels, metrics.widthPixels);
            }
            json.put("screenHeight", SystemInfo.screenHeight);
            float density;
            try {
                // A failure here is caught locally so the remaining device fields are still
                // filled, and -1 marks the density as unknown.
                density = context.getResources().getDisplayMetrics().density;
            } catch (Exception e) {
                Logger.error("", "getDeviceDensity exception", e);
                density = -1.0F;
            }
            // The cast truncates toward zero, so densities 2.75 and 1.5 are sent as 2 and 1, and
            // the fallback -1.0 as -1.
            json.put("screenDensity", (int) density);
            json.put("model", Build.MODEL);
            json.put("device", Build.DEVICE);
            json.put("androidVersion", Build.VERSION.RELEASE);
            // An empty incremental build string is sent as UNKNOWN rather than as an empty value.
            json.put("miuiVersion", TextUtils.isEmpty(Build.VERSION.INCREMENTAL) ? "UNKNOWN" : Build.VERSION.INCREMENTAL);
            json.put("miuiVersionName", SystemProperty.get("", "UNKNOWN"));
            json.put("", IdUtil.getMccMnc());
            // Lower-casing with Locale.US keeps the result independent of the device locale, e.g.
            // the Turkish dotless i.
            json.put("make", Build.MANUFACTURER.toLowerCase(Locale.US));
            json.put("isInter", BuildFlags.isInternational);
            json.put("", "android");
            // These two properties are sent only when the flag is set, and each defaults to an
            // empty string when unset.
            if (BuildFlags.isInternational) {
                json.put("modDevice", SystemProperty.get("ro.product.mod_device", ""));
                json.put("customizedRegion", SystemProperty.get("ro.miui.customized.region", ""));
            }
        } catch (Exception ex) {
            Logger.error("", "buildDeviceInfo exception", ex);
        }
        return json;
    }

    /**
     * Collects locale, network and identifier fields. IdUtil.isGoogleAdEnabled chooses the
     * identifier set: either the advertising ID and personalization flag, or device and network
     * identifiers.
     */
    public static JSONObject buildUserInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("locale", SystemInfo.getLocale());
            // The system language property wins, and only when it is empty is the default locale's
            // language code used.
            String language = SystemProperty.get("persist.sys.language", "");
            if (TextUtils.isEmpty(language)) {
                language = Locale.getDefault().getLanguage();
            }
            json.put("language", language);
            json.put("country", SystemInfo.getCountry());
            json.put("customization", SystemProperty.get("ro.carrier.name", ""));
            json.put("networkType", NetworkUtils.getRawNetworkType(context));
            json.put("connectionType", NetworkUtils.getNetworkType(context).name());
            // Stays null unless a subscriber ID of at least five characters is read, and org.json
            // drops a key whose value is null. A SecurityException from getSubscriberId is
            // absorbed by the inner catch.
            String mcc_mnc = null;
            try {
                String subscriberId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
                if ((!TextUtils.isEmpty(subscriberId)) && subscriberId.length() >= 5) {
                    // The first five digits of an IMSI hold the three-digit MCC plus a two-digit
                    // MNC, e.g. 46000 from 460001234567890.
                    mcc_mnc = subscriberId.substring(0, 5);
                }
            } catch (Exception e) {
                Logger.error("", "Get MCC/MNC exception", e);
            }
            json.put("serviceProvider", mcc_mnc);
            // A fresh random UUID is made on each call, so every user-info object carries a
            // distinct trigger ID.
            json.put("triggerId", Encoder.encode(UUID.randomUUID().toString()));
            if (IdUtil.isGoogleAdEnabled()) {
                // The shared static helper is created on first use and reused afterwards.
                if (AdvertisingIdHelper.e == null) {
                    AdvertisingIdHelper.e = new AdvertisingIdHelper();
                }
                json.put("gaid", AdvertisingIdHelper.e.a());
                json.put("isPersonalizedAdEnabled", IdUtil.isPersonalizedAdEnabled(context));
            } else {
                json.put("imei", SystemInfo.getImei(context));
                json.put("mac", SystemInfo.getMac(context));
                json.put("aaid", IdUtil.getAaid(context));
                // Defaults to empty so the key is still present when reading or encoding the
                // secure setting throws.
                String androidId = "";
                try {
                    androidId = Encoder.encode(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
                } catch (Exception ignore) {
                }
                json.put("androidId", androidId);
                json.put("", NetworkUtils.getEncodedLocalIp());
                json.put("", ProbeInfo.queryProbe(context, ProbeInfo.probeKindD));
                json.put("", ProbeInfo.queryProbe(context, ProbeInfo.probeKindE));
                json.put("", ProbeInfo.queryProbe(context, ProbeInfo.probeKindF));
            }
            // The user agent is fetched only while the static cache is empty, and a failed fetch
            // leaves it unset so a later call tries again.
            if (TextUtils.isEmpty(SystemInfo.userAgent)) {
                // Gives the calling thread a Looper before the WebSettings call, and a thread that
                // already has one is left as is.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                try {
                    // AppConfig.init runs before AppConfig.context is read, so the user agent
                    // comes from that context rather than from the method's argument.
                    AppConfig.init();
                    SystemInfo.userAgent = WebSettings.getDefaultUserAgent(AppConfig.context);
                } catch (Exception e) {
                    Logger.error("", "getWebUA error:", e);
                }
            }
            json.put("", SystemInfo.userAgent);
        } catch (Exception ex) {
            Logger.error("", "buildCommonUserInfo exception", ex);
        }
        return json;
    }

    /**
     * Returns null for a null context or an empty package name. Otherwise it returns an object
     * filled up to the first exception.
     */
    public static JSONObject buildAppInfo(Context context) {
        JSONObject json = null;
        if (context == null) {
            return null;
        }

        String packageName = context.getPackageName();
        if (!TextUtils.isEmpty(packageName)) {
            json = new JSONObject();
            try {
                json.put("platform", SystemInfo.getPlatform());
                json.put("packageName", packageName);
                json.put("version", SystemInfo.getAppVersion(context, packageName));
            } catch (Exception e) {
                Logger.error("", "buildCommonApplicationInfo exception", e);
            }
        }
        return json;
    }
}
