/*
 * Calls the hidden SystemProperties.get(String, String) by reflection and returns its value, or
 * def when any reflective step fails.
 */
package sdk.core.base.ads.common.utils.system;

import sdk.utils.Logger;

/**
 * Reads android.os.SystemProperties, which apps can only reach by reflection.
 */
public class SystemProperty {

    public static String get(String key, String def) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            // The null receiver is there because get is static; the property call itself also
            // returns def for a key that is not set.
            return (String) properties.getMethod("get", String.class, String.class).invoke(null, key, def);
        } catch (Exception e) {
            Logger.error("SystemProperty", "get " + key + " failed", e);
            return def;
        }
    }
}
