package com.miui.zeus.mimo.sdk.utils.clientinfo;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ad.identity.AdvertisingIdTask;
import ad.identity.ServiceBinderWaiter;
import sdk.utils.AppConfig;

/**
 * Stand-in for the ad SDK's advertising id reader: binds the device's advertising id service
 * (AdvertisingIdTask on its own thread, ServiceBinderWaiter for the binder) and asks it for the id
 * and for the user's limit-ad-tracking choice.
 */
public class AdvertisingIdHelper {

    public static final String SERVICE_ACTION = "com.google.android.gms.ads.identifier.service.START";
    public static final String SERVICE_PACKAGE = "com.google.android.gms";
    public static final String SERVICE_DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    /** The shared instance. */
    public static AdvertisingIdHelper e;

    private final CountDownLatch done = new CountDownLatch(1);
    private volatile String id = "";
    /** True once the service reported that ad tracking is not limited. */
    public volatile boolean personalized;

    public AdvertisingIdHelper() {
        new Thread(new AdvertisingIdTask(this, "AdvertisingIdHelper", "read advertising id")).start();
    }

    /**
     * The advertising id; waits up to a second for the service, empty when it gave none.
     */
    public String a() {
        try {
            done.await(1, TimeUnit.SECONDS);
        } catch (InterruptedException ignore) {
            Thread.currentThread().interrupt();
        }
        return id;
    }

    /**
     * Binds the advertising id service and reads the id into the helper. Blocks until the service
     * is connected, so it runs off the main thread.
     */
    public static void a(AdvertisingIdHelper helper) throws Exception {
        try {
            AppConfig.init();
            Context context = AppConfig.context;
            ServiceBinderWaiter waiter = new ServiceBinderWaiter();
            Intent intent = new Intent(SERVICE_ACTION).setPackage(SERVICE_PACKAGE);
            if (!context.bindService(intent, waiter, Context.BIND_AUTO_CREATE)) {
                return;
            }
            try {
                IBinder binder = waiter.takeBinder();
                Parcel reply = call(binder, 1, false);
                helper.id = reply.readString();
                reply.recycle();
                reply = call(binder, 2, true);
                helper.personalized = reply.readInt() == 0;
                reply.recycle();
            } finally {
                context.unbindService(waiter);
            }
        } finally {
            helper.done.countDown();
        }
    }

    /** One call on the service; the caller reads and recycles the reply. */
    private static Parcel call(IBinder binder, int code, boolean withArgument) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(SERVICE_DESCRIPTOR);
            if (withArgument) {
                data.writeInt(1);
            }
            binder.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } finally {
            data.recycle();
        }
    }
}
