/*
 * A mutable static flag, false by default; the tests set it and reset it.
 */
package sdk.core.base.ads.common.utils;

/**
 * Build-wide switches; an international build sends the advertising id instead of device ids.
 */
public class BuildFlags {

    public static boolean isInternational = false;
}
