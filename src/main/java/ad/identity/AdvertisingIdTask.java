/*
 * Wraps an AdvertisingIdHelper in a ThrowableCatchingRunnable subclass so it can be scheduled as a
 * task, and execute passes the stored helper to the static AdvertisingIdHelper.a.
 */
package ad.identity;

import app.zeus.task.ThrowableCatchingRunnable;

import com.miui.zeus.mimo.sdk.utils.clientinfo.AdvertisingIdHelper;

public class AdvertisingIdTask extends ThrowableCatchingRunnable {

    public final AdvertisingIdHelper helper;

    public AdvertisingIdTask(AdvertisingIdHelper helper, String tag, String description) {
        super(tag, description);
        this.helper = helper;
    }

    @Override
    public void execute() throws Exception {
        AdvertisingIdHelper.a(this.helper);
    }
}
