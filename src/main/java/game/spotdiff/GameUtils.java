/*
 * Static helpers shared by the game: resource lookup by name, audio through one shared MediaPlayer
 * field, a permission check, text file reading and cached bitmap decode options. playBgm and
 * playMusic both replace mediaPlayer, so starting a sound effect stops the background track. The
 * completion listeners of both restart whichever player the field holds at that moment. Both audio
 * methods do nothing while the music setting in SettingsStore is off, and they print any exception
 * instead of throwing it.
 */
package game.spotdiff;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import sdk.utils.AppConfig;

import com.hmx.zczx.mi.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 游戏用到的工具类
 */

public class GameUtils {
    /**
     * Resolves a resource by name at runtime from AppConfig.context, read after
     * AppConfig.init(). getIdentifier returns 0 when no resource has that type and name.
     */
    public static int getResourceId(String resourceType, String name) {
        AppConfig.init();
        Context context = AppConfig.context;
        return context.getResources().getIdentifier(name, resourceType, context.getPackageName());
    }
    /**
     * Holds the player most recently created by playBgm or playMusic. It stays null until one of
     * them runs with music enabled.
     */
    public static MediaPlayer mediaPlayer;
    // 播放背景音乐
    public static void playBgm(Context context) {
        try {
            SettingsStore settingsStore = SettingsStore.getInstance(context);
            if(settingsStore.isMusicEnabled()) {
                // Each call releases the earlier player and puts a new one in the field.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(context, R.raw.bgm);
                mediaPlayer.start();
                // BgmRepeatListener starts the field's player again when it finishes, so the track
                // keeps looping.
                mediaPlayer.setOnCompletionListener(new BgmRepeatListener());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static  boolean lacksPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
    // 播放音效
    public static void playMusic(Context context, int resId) {
        try {
            SettingsStore settingsStore = SettingsStore.getInstance(context);
            if(settingsStore.isMusicEnabled()) {
                // Pauses and releases whatever is playing, background track included, before
                // switching to the effect.
                if(mediaPlayer!=null) {
                    mediaPlayer.pause();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                mediaPlayer = MediaPlayer.create(context, resId);
                mediaPlayer.start();
                // SoundRepeatListener restarts the field's player when it ends, so the effect
                // repeats until another playBgm or playMusic call replaces it.
                mediaPlayer.setOnCompletionListener(new SoundRepeatListener());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /** 读取文件，得到一个字符串  */
    public static String readFile(File file) {
        // Returns an empty string for a directory or a missing file. On a read error it returns
        // the lines read so far. Otherwise every line ends with a newline, including the last, so
        // a file with lines a and b gives "a\nb\n".
        String dataString = "";
        if (file.isDirectory()) {
            return dataString;
        }
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            String line; // 用来保存每行读取的内容
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            line = reader.readLine(); // 读取第一行
            while (line != null) { // 如果 line 为空说明读完了
                dataString += line + "\n"; // 将读到的内容添加到 buffer 中
                line = reader.readLine(); // 读取下一行
            }
            is.close();
        } catch (FileNotFoundException e) {
            Log.d("TestFile", "The File doesn't not exist.");
        } catch (IOException e) {
            Log.d("TestFile", e.getMessage());
        }
        return dataString;
    }
    public static BitmapFactory.Options bitmapOptions;

    /**
     * Builds the options once and hands back the same shared instance on every later call, so a
     * caller that changes a field changes it for every later decode.
     */
    public static BitmapFactory.Options getBitmapOptions() {
        if (bitmapOptions == null) {
            bitmapOptions = new BitmapFactory.Options();

            if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.HONEYCOMB_MR1) {
                if (Build.VERSION.SDK_INT >  Build.VERSION_CODES.HONEYCOMB_MR1) {
                    if (Build.VERSION.SDK_INT >  Build.VERSION_CODES.JELLY_BEAN) {

                    }
                }
            }
            // RGB_565 stores two bytes per pixel and drops alpha, which halves memory compared
            // with ARGB_8888.
            bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        return bitmapOptions;
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }





    public static int getLayoutId(String idName) {
        // Returns 0 when no layout has this name, as getResourceId does.
        return getResourceId("layout", idName);
    }

    public static int getViewId(String idName) {
        // Returns 0 when no view id has this name.
        return getResourceId("id", idName);
    }
}
