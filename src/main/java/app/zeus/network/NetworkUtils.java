package app.zeus.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import sdk.utils.Logger;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;

public final class NetworkUtils {

    public static String getEncodedLocalIp() {
        InetAddress nextElement;
        String str = null;
        try {
            // getNetworkInterfaces may return null; the resulting exception is caught and the
            // method returns null.
            Iterator it = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            // stops at the first non-loopback IPv4 address
            search:
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Iterator it2 = Collections.list(((NetworkInterface) it.next()).getInetAddresses()).iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    nextElement = (InetAddress) it2.next();
                    if (!nextElement.isLoopbackAddress() && (nextElement instanceof Inet4Address)) {
                        str = nextElement.getHostAddress();
                        break search;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("c.c.b.a.a.h.p.c", "Get local IP exception", e);
        }
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        String str3 = "";
        try {
            // Flag 2 is Base64.NO_WRAP, so no line breaks are added.
            return Base64.encodeToString(str.getBytes(), 2);
        } catch (Exception e2) {
            Logger.error("c", "getEncryptIP:", e2);
            return str3;
        }
    }

    public static NetworkType getNetworkType(Context context) {
        // -1 means any unmetered connection, which is reported as WIFI even if it is not Wi-Fi.
        int rawNetworkType = getRawNetworkType(context);
        if (rawNetworkType == -1) {
            return NetworkType.WIFI;
        }
        if (rawNetworkType == 0) {
            return NetworkType.NONE;
        }
        // TelephonyManager's GPRS, EDGE, CDMA, 1xRTT and IDEN types.
        if (rawNetworkType == 1 || rawNetworkType == 2 || rawNetworkType == 4 || rawNetworkType == 7 || rawNetworkType == 11) {
            return NetworkType.MN2G;
        }
        // UMTS, EVDO, HSPA-family and EHRPD types.
        if (rawNetworkType == 3 || rawNetworkType == 5 || rawNetworkType == 6 || rawNetworkType == 8 || rawNetworkType == 9 || rawNetworkType == 10 || rawNetworkType == 12 || rawNetworkType == 14 || rawNetworkType == 15) {
            return NetworkType.MN3G;
        }
        // 13 is LTE. Every other value, including unknown types, maps to NONE.
        return rawNetworkType == 13 ? NetworkType.MN4G : NetworkType.NONE;
    }

    /**
     * flag is a bit mask of NetworkTypeFlag values, and the result is true only if the current
     * type's bit is set. No connection, or a flag of 0, always gives false.
     */
    public static boolean isNetworkTypeAllowed(Context context, int flag) {
        NetworkType network = getNetworkType(context);
        if (network == NetworkType.NONE) {
            return false;
        }
        if (network == NetworkType.WIFI) {
            return (flag & NetworkTypeFlag.NETWORK_WIFI.value) != 0;
        } else if (network == NetworkType.MN2G) {
            return (flag & NetworkTypeFlag.NETWORK_2G.value) != 0;
        } else if (network == NetworkType.MN3G) {
            return (flag & NetworkTypeFlag.NETWORK_3G.value) != 0;
        } else if (network == NetworkType.MN4G) {
            return (flag & NetworkTypeFlag.NETWORK_4G.value) != 0;
        }
        return false;
    }

    public static String getNetworkTypeName(Context context) {
        return getNetworkType(context).name();
    }

    /**
     * Returns -1 for an unmetered network, 0 when not connected, otherwise the telephony network type.
     */
    public static int getRawNetworkType(Context context) {
        try {
            // Any failure here, including a null context, is caught and reported as 0, the same as
            // not connected.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
                return 0;
            }
            // Checked before the telephony type, so an unmetered cellular link also returns -1.
            if (!connectivityManager.isActiveNetworkMetered()) {
                return -1;
            }
            return ((TelephonyManager) context.getSystemService("phone")).getNetworkType();
        } catch (Exception e) {
            Logger.error("c", "get net type exception", e);
            return 0;
        }
    }
}
