/*
 * Starts an activity from an intent. If the start throws, for example because no activity matches,
 * it logs the error and returns false instead of throwing.
 */
package sdk.intent;

import android.content.Context;
import android.content.Intent;

import sdk.utils.Logger;

public class SystemIntentLauncher implements IntentLauncher {

	@Override
	public final boolean launchIntent(Intent intent, Context context) {
		try {
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			Logger.error("b", "systemOpen", e);
		}
		return false;
	}

}
