/*
 * Connection categories that NetworkUtils maps raw connectivity and telephony values onto.
 */
package app.zeus.network;

public enum NetworkType {
    NONE,
    MN2G,
    MN3G,
    MN4G,
    WIFI
}
