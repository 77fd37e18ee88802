/*
 * Base for tasks whose body, execute, runs inside run. Any Throwable it throws is caught and
 * logged under the given tag together with the description, so failures from execute do not
 * propagate out of run.
 */
package app.zeus.task;

import game.spotdiff.GameUtils;
import sdk.utils.Logger;

public abstract class ThrowableCatchingRunnable implements Runnable {
    public String tag;
    public String description;

    public ThrowableCatchingRunnable(String tag, String description) {
        this.tag = GameUtils.nullToEmpty(tag);
        this.description = GameUtils.nullToEmpty(description);
    }

    public abstract void execute() throws Exception;

    @Override
    public final void run() {
        try {
            execute();
        } catch (Throwable th) {
            String message = String.format("Zeus-ThrowableCaughtRunnable message: %s", description);
            Logger.error(tag, message, th);
        }
    }
}
