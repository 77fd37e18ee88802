/*
 * Reports events by logging them at info level, together with the time elapsed since startTime.
 */
package sdk.utils.stats;

import sdk.utils.Logger;

/**
 * Records request events (success, server or HTTP error) per ad tag, with the time they took.
 */
public final class EventReporter {

	private EventReporter() {
	}

	public static void report(String tagId, String category, String event, long startTime, String detail) {
		// startTime must be a System.currentTimeMillis reading; one taken 250 ms earlier logs
		// elapsed=250ms.
		long elapsed = System.currentTimeMillis() - startTime;
		Logger.info("EventReporter", category, " ", event, " tagId=", tagId, " elapsed=", elapsed, "ms ", detail);
	}
}
