/*
 * Immutable wrapper around a single configuration entry name.
 */
package sdk.core.base.ads.common.utils;

/**
 * The name of one configuration entry.
 */
public class ConfigKey {

    public final String name;

    public ConfigKey(String name) {
        this.name = name;
    }
}
