/*
 * Exposes Build.SUPPORTED_ABIS as a fixed-size List view that keeps the array's order.
 */
package sdk.core.base.ads.common.utils.system;

import android.content.Context;
import android.os.Build;

import java.util.Arrays;
import java.util.List;

public class AbiInfo {

    /**
     * The ABIs the device supports, most preferred first.
     */
    public static List<String> listAbis(Context context) {
        return Arrays.asList(Build.SUPPORTED_ABIS);
    }
}
