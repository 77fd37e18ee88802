/*
 * Gives each network type its own bit, so types combine with | and test with &: WiFi plus 4G is 1
 * | 8 = 9.
 */
package app.zeus.network;

/**
 * Bits of the mask NetworkUtils.isNetworkTypeAllowed checks, one per network type.
 */
public enum NetworkTypeFlag {
    NETWORK_WIFI(1),
    NETWORK_2G(1 << 1),
    NETWORK_3G(1 << 2),
    NETWORK_4G(1 << 3);

    public final int value;

    NetworkTypeFlag(int value) {
        this.value = value;
    }
}
