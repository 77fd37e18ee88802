/*
 * A one-shot ServiceConnection that hands the bound service's IBinder from the connection callback
 * to a waiting thread through a blocking queue. Bind with it, then call takeBinder once. That call
 * blocks until onServiceConnected delivers the binder.
 */
package ad.identity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class ServiceBinderWaiter implements ServiceConnection {

    public final BlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>();

    public boolean retrieved = false;

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        try {
            this.binderQueue.put(binder);
        } catch (InterruptedException e) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }

    public IBinder takeBinder() throws InterruptedException {
        // A second call throws IllegalStateException, even if the first one was interrupted.
        if (this.retrieved) {
            throw new IllegalStateException();
        }
        this.retrieved = true;
        return this.binderQueue.take();
    }
}
