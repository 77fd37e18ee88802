/*
 * Keeps a list of the app's live activities and pauses the shared music player once the last one
 * is removed with music turned on. onCreate sets the static instance, creates that list and
 * initializes two SDKs, so addActivity and removeActivity work only after it has run.
 */
package com.example.myapplication;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import game.spotdiff.GameUtils;
import game.spotdiff.SettingsStore;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.xiaomi.hy.dj.HyDJ;
import com.xiaomi.hy.dj.InitCallback;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    public List<Activity> activities;
    public static MyApplication instance;

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    //销毁页面方法
    public void removeActivity(Activity activity) {
        activities.remove(activity);
        // Pausing rather than stopping lets playback resume from the same place. It happens only
        // when the list becomes empty and the music setting is on.
        if (activities.size() == 0 && SettingsStore.getInstance(this).isMusicEnabled()) {
            MediaPlayer mediaPlayer = GameUtils.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //获取全局Context
        instance = this;
        getApplicationContext();
        activities = new ArrayList<>();

        // The init result is only logged, so startup continues whether it succeeds or fails.
        HyDJ.init(this, "YOUR_APP_ID", "YOUR_APP_KEY", new InitCallback(){
            @Override
            public void onInitCompleted(){
                Log.i("MyApplication"," init completed.");
            }

            @Override
            public void onInitFail(String error){
                Log.i("MyApplication"," init fail. " + error);
            }
        });

        MimoSdk.init(this);
    }

    @Override
    public void onTerminate(){
        super.onTerminate();
        HyDJ.getInstance().onTerminate(this);
    }
}
