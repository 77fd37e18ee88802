/*
 * Tries to open an ad's deep link as a VIEW intent pinned to one package. It first asks the
 * package manager whether an activity there resolves the intent, and the boolean result tells the
 * caller whether the link was started.
 */
package app.ad.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import sdk.utils.Logger;

/**
 * Opens an ad's deep link straight in the ad's own app, when that app has an activity for it.
 */
public class DeepLinkChecker {
    public final Context context;

    public DeepLinkChecker(Context context) {
        this.context = context;
    }

    /**
     * True when the deep link was started in packageName; false leaves the link to the caller.
     */
    public boolean check(String appId, String packageName, String deepLink) {
        // Null or empty package or link return false before any intent is built, so nothing is
        // logged for them.
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(deepLink)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        intent.setPackage(packageName);
        // NEW_TASK is needed because the context need not be an activity, and starting an activity
        // from a non-activity context without it throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (this.context.getPackageManager().resolveActivity(intent, 0) == null) {
            Logger.debug("DeepLinkChecker", "no activity in ", packageName, " for the deep link of app ", appId);
            return false;
        }
        // startActivity can still throw after a successful resolve; any exception is logged and
        // counts as not started.
        try {
            this.context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.error("DeepLinkChecker", "start deep link ", deepLink, e);
            return false;
        }
    }
}
