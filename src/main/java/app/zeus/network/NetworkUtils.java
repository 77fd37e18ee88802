/*
 * Classifies the device's current connection and reports the first local IPv4 address.
 * getRawNetworkType reads the active network from ConnectivityManager, and getNetworkType folds
 * that raw value into a NetworkType. isNetworkTypeAllowed and getNetworkTypeName build on
 * getNetworkType, so each classification call queries the system services afresh.
 * getEncodedLocalIp walks the network interfaces separately and Base64-encodes the address it
 * finds.
 */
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

    /**
     * Returns the Base64 of the address's default-charset bytes without line breaks. It returns
     * null when no non-loopback IPv4 address is found or enumeration throws, and an empty string
     * only if encoding fails.
     */
    public static String getEncodedLocalIp() {
        InetAddress address;
        String ip = null;
        try {
            Iterator<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            // stops at the first non-loopback IPv4 address
            search:
            while (true) {
                if (!interfaces.hasNext()) {
                    break;
                }
                Iterator<InetAddress> addresses = Collections.list(interfaces.next().getInetAddresses()).iterator();
                while (true) {
                    if (!addresses.hasNext()) {
                        break;
                    }
                    address = addresses.next();
                    if (!address.isLoopbackAddress() && (address instanceof Inet4Address)) {
                        ip = address.getHostAddress();
                        break search;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("c.c.b.a.a.h.p.c", "Get local IP exception", e);
        }
        if (TextUtils.isEmpty(ip)) {
            return null;
        }
        try {
            return Base64.encodeToString(ip.getBytes(), Base64.NO_WRAP);
        } catch (Exception e2) {
            Logger.error("c", "getEncryptIP:", e2);
            return "";
        }
    }

    public static NetworkType getNetworkType(Context context) {
        int rawNetworkType = getRawNetworkType(context);
        // An unmetered active network (-1) is reported as WIFI without checking its transport.
        if (rawNetworkType == -1) {
            return NetworkType.WIFI;
        }
        // 0 covers no active network, a disconnected one, and any exception inside
        // getRawNetworkType.
        if (rawNetworkType == 0) {
            return NetworkType.NONE;
        }
        // The remaining values are telephony network types; for example, NETWORK_TYPE_EDGE falls
        // here and yields MN2G.
        if (rawNetworkType == TelephonyManager.NETWORK_TYPE_GPRS || rawNetworkType == TelephonyManager.NETWORK_TYPE_EDGE || rawNetworkType == TelephonyManager.NETWORK_TYPE_CDMA || rawNetworkType == TelephonyManager.NETWORK_TYPE_1xRTT || rawNetworkType == TelephonyManager.NETWORK_TYPE_IDEN) {
            return NetworkType.MN2G;
        }
        if (rawNetworkType == TelephonyManager.NETWORK_TYPE_UMTS || rawNetworkType == TelephonyManager.NETWORK_TYPE_EVDO_0 || rawNetworkType == TelephonyManager.NETWORK_TYPE_EVDO_A || rawNetworkType == TelephonyManager.NETWORK_TYPE_HSDPA || rawNetworkType == TelephonyManager.NETWORK_TYPE_HSUPA || rawNetworkType == TelephonyManager.NETWORK_TYPE_HSPA || rawNetworkType == TelephonyManager.NETWORK_TYPE_EVDO_B || rawNetworkType == TelephonyManager.NETWORK_TYPE_EHRPD || rawNetworkType == TelephonyManager.NETWORK_TYPE_HSPAP) {
            return NetworkType.MN3G;
        }
        // Every other value, including unknown types, maps to NONE.
        return rawNetworkType == TelephonyManager.NETWORK_TYPE_LTE ? NetworkType.MN4G : NetworkType.NONE;
    }

    /**
     * flag is a bit mask of NetworkTypeFlag values; with the WIFI and 4G bits set, a WIFI
     * connection returns true and a 3G one false. No connection yields false whatever the mask.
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

    /**
     * Yields the enum constant name, such as "MN4G" or "NONE".
     */
    public static String getNetworkTypeName(Context context) {
        return getNetworkType(context).name();
    }

    /**
     * Returns -1 for an unmetered network, 0 when not connected, otherwise the telephony network type.
     */
    public static int getRawNetworkType(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Counting a connecting network as connected lets a link that is still being set up be
            // classified.
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
                return 0;
            }
            // The metered check comes first, so any unmetered network returns -1 before the
            // telephony type is consulted.
            if (!connectivityManager.isActiveNetworkMetered()) {
                return -1;
            }
            // For metered networks the telephony type is returned; an unknown type (0) cannot be
            // told apart from not connected.
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType();
        } catch (Exception e) {
            Logger.error("c", "get net type exception", e);
            return 0;
        }
    }
}
