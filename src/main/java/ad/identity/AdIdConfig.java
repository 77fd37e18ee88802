/*
 * Defines one shared ConfigKey constant for the Google advertising ID.
 */
package ad.identity;

import sdk.core.base.ads.common.utils.ConfigKey;

public class AdIdConfig {

    public static ConfigKey googleAdKey = new ConfigKey("google_advertising_id");
}
