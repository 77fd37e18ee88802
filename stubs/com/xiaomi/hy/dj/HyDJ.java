package com.xiaomi.hy.dj;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the game-centre SDK: init succeeds at once; terminate drops the instance.
 */
public class HyDJ {

    private static HyDJ instance;

    public static void init(Application application, String appId, String appKey, InitCallback callback) {
        instance = new HyDJ();
        Log.i("HyDJ", "init " + appId + " for " + application.getPackageName());
        callback.onInitCompleted();
    }

    public static HyDJ getInstance() {
        return instance;
    }

    public void onTerminate(Application application) {
        Log.i("HyDJ", "terminate for " + application.getPackageName());
        instance = null;
    }
}
