/*
 * A slow task holds up every later one, since nothing else starts until it finishes.
 */
package app.ads.sdk.core.impl.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for ad loading work and resource downloads, so they run in the order
 * they are submitted.
 */
public class TaskExecutor {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
