/*
 * Thin wrapper in which the four level methods funnel into log, which joins the parts and prints
 * them at that priority.
 */
package sdk.utils;

import android.util.Log;

/**
 * Static logging over android.util.Log. The message is the parts joined; a trailing Throwable is
 * logged as the throwable rather than joined.
 */
public final class Logger {

	private Logger() {
	}

	public static void debug(String tag, Object... parts) {
		log(Log.DEBUG, tag, parts);
	}

	public static void info(String tag, Object... parts) {
		log(Log.INFO, tag, parts);
	}

	public static void warn(String tag, Object... parts) {
		log(Log.WARN, tag, parts);
	}

	public static void error(String tag, Object... parts) {
		log(Log.ERROR, tag, parts);
	}

	private static void log(int priority, String tag, Object[] parts) {
		Throwable throwable = null;
		int count = parts == null ? 0 : parts.length;
		// Only the last part is checked; a Throwable anywhere else is appended through toString
		// like any other part.
		if (count > 0 && parts[count - 1] instanceof Throwable) {
			throwable = (Throwable) parts[count - 1];
			count--;
		}
		StringBuilder message = new StringBuilder();
		for (int i = 0; i < count; i++) {
			// Parts are appended with no separator, so callers supply their own spaces; a null
			// part prints as null.
			message.append(parts[i]);
		}
		if (throwable != null) {
			// The stack trace follows a newline, and Log.println writes the whole message under
			// the given tag.
			message.append('\n').append(Log.getStackTraceString(throwable));
		}
		Log.println(priority, tag, message.toString());
	}
}
