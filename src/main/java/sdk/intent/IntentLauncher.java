/*
 * One-method abstraction for starting an intent with a given context and reporting whether it
 * started.
 */
package sdk.intent;

import android.content.Context;
import android.content.Intent;

/**
 * Starts an intent; true when it was started.
 */
public interface IntentLauncher {

	boolean launchIntent(Intent intent, Context context);

}
