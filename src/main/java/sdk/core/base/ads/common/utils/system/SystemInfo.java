/*
 * Static helpers that read device facts for the ad request (screen width, locale, country, device
 * id, Wi-Fi MAC, platform) and act on other packages: version lookup, install check, launch and
 * apk install. The reads catch failures and fall back to an empty string or -1, so a missing
 * permission or an absent package gives a blank field rather than an exception. getPackageInfo is
 * the lookup the package methods share. screenHeight and userAgent are plain static caches that
 * the caller fills.
 */
package sdk.core.base.ads.common.utils.system;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Locale;

import sdk.utils.Logger;

/**
 * Device facts for the ad request, and the package operations an ad click needs.
 */
public class SystemInfo {

    private static final String TAG = "SystemInfo";

    /** The longer side of the real display, cached by the caller (0 until then). */
    public static int screenHeight;

    /** The WebView user agent, cached by the caller. */
    public static String userAgent;

    /** The shorter side of the real display in pixels. */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        // Taking the minimum makes the result independent of orientation: a 1080 by 1920 display
        // gives 1080 in portrait and in landscape. getRealMetrics includes the area of the system
        // bars.
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    public static String getLocale() {
        // Locale.toString joins language and country with an underscore, e.g. en_US; getCountry
        // below gives only the US part, or an empty string when the locale has no country.
        return Locale.getDefault().toString();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /** The device id, empty when the app may not read it. */
    public static String getImei(Context context) {
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            // A null id becomes an empty string, and a SecurityException from a missing permission
            // lands in the catch, so callers always get a string.
            return imei == null ? "" : imei;
        } catch (Exception e) {
            Logger.error(TAG, "getImei failed", e);
            return "";
        }
    }

    /** The Wi-Fi hardware address, empty when the system hides it. */
    public static String getMac(Context context) {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            // getByName returns null when there is no wlan0 interface; that case and a null
            // address both give an empty result.
            byte[] address = wlan == null ? null : wlan.getHardwareAddress();
            if (address == null) {
                return "";
            }
            StringBuilder mac = new StringBuilder();
            for (byte b : address) {
                // Each byte becomes two lower-case hex digits, with a colon before every byte
                // except the first; %02x formats a Byte as unsigned, so {0x02, (byte) 0xab} gives
                // 02:ab.
                mac.append(mac.length() == 0 ? "" : ":").append(String.format("%02x", b));
            }
            return mac.toString();
        } catch (Exception e) {
            Logger.error(TAG, "getMac failed", e);
            return "";
        }
    }

    public static String getPlatform() {
        return "android";
    }

    /** The version name of an installed package, empty when it is not installed. */
    public static String getAppVersion(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName, 0);
        // versionName can be null even for an installed package, so that case also gives an empty
        // string.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        try {
            // NameNotFoundException, thrown for an absent package, becomes null; the other package
            // methods turn that null into false, -1 or an empty string.
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return getPackageInfo(context, packageName, 0) != null;
    }

    /** The version code of an installed package, -1 when it is not installed. */
    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName, 0);
        return info == null ? -1 : info.versionCode;
    }

    /** Starts the package's launcher activity; false when it has none or cannot be started. */
    public static boolean launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        // NEW_TASK is needed because context may be an application context, which cannot start an
        // activity without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.error(TAG, "launchApp " + packageName + " failed", e);
            return false;
        }
    }

    /** Hands a downloaded apk to the system installer. */
    public static void installApk(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A file URI typed as an Android package archive, so the system routes it to the package
        // installer.
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // Failure is only logged; the caller gets no result to check.
            Logger.error(TAG, "installApk " + filePath + " failed", e);
        }
    }
}
