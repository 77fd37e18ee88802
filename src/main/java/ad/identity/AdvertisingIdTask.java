package ad.identity;

import app.zeus.task.ThrowableCatchingRunnable;

import com.miui.zeus.mimo.sdk.utils.clientinfo.AdvertisingIdHelper;

public class AdvertisingIdTask extends ThrowableCatchingRunnable {

    public final AdvertisingIdHelper helper;

    public AdvertisingIdTask(AdvertisingIdHelper helper, String str, String str2) {
        super(str, str2);
        this.helper = helper;
    }

    @Override
    public void execute() throws Exception {
        AdvertisingIdHelper.a(this.helper);
    }
}
