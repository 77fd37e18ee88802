/*
 * Picks the folder where game images are copied from the app's assets. The constructor runs once
 * through getInstance and fills the static externalPath and internalPath, which getGameDir and
 * hasExternalStorage then read; an external root wins over the internal one. Volume data comes
 * through reflection on StorageManager, and a volume counts only when its path is an existing,
 * writable directory reported as mounted. Both copy methods write an asset only when the target
 * file is absent, so calling them again skips files that were already copied.
 */
package game.spotdiff;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Finds an external (removable, path containing "sd") and an internal writable storage root at
 * construction, and creates a FindGame folder under each. Assets are copied below the chosen root;
 * when no volume is usable, that root is the app's own files folder.
 */
public class StoragePathFinder {
    /**
     * Static and set only by the constructor. It stays null unless a removable volume whose path
     * contains "sd" passes checkWritable.
     */
    public static String externalPath;
    public static String internalPath;
    public Context context;
    public static StoragePathFinder instance;
    /**
     * Replaced in the constructor by the list of mounted, writable volumes.
     */
    public ArrayList<VolumeInfo> volumeList = new ArrayList<>();

    public StoragePathFinder(Context context) {
        this.context = context;

        ArrayList<VolumeInfo> volumeInfoList = new ArrayList<VolumeInfo>();
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);

        try {
            //利用反射调用StorageManager下的getVolumeList获获取所有存储设备信息
            Method getVolumeList = StorageManager.class.getMethod("getVolumeList");

            getVolumeList.setAccessible(true);

            // If the lookup or the call throws one of the reflection exceptions caught below, the
            // volume list keeps whatever was added before the throw.
            Object[] results = (Object[]) getVolumeList.invoke(storageManager);

            if (results != null) {
                for (Object result : results) {
                    // getPath is looked up on each element's own class, because the element type
                    // is reached only through reflection.
                    VolumeInfo diskInfo = new VolumeInfo((String) result.getClass().getMethod("getPath").invoke(result));

                    Log.i("DevMountUtil", "info.path = " + diskInfo.path);
                    File mountPathFile = new File(diskInfo.path);
                    if (mountPathFile.exists() && mountPathFile.isDirectory() && mountPathFile.canWrite()) {
                        //判断设备是否可移除
                        Method isRemovable = result.getClass().getMethod("isRemovable");
                        try {
                            //利用反射调用StorageManager中的getVolumeState方法，获取设备的挂载状态
                            Method getVolumeState = StorageManager.class.getMethod("getVolumeState", String.class);
                            // If this call fails, state stays null, and the MEDIA_MOUNTED check
                            // below drops the volume.
                            diskInfo.state = (String) getVolumeState.invoke(storageManager, diskInfo.path);
                            Log.i("DevMountUtil", "info.path11 = " + diskInfo.path + " info.state = " + diskInfo.state);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //所有条件满足
                        if (Environment.MEDIA_MOUNTED.equals(diskInfo.state)) {
                            // The Boolean is unboxed here. removable decides below whether the
                            // volume can become externalPath or internalPath.
                            diskInfo.removable = (Boolean) isRemovable.invoke(result);
                            volumeInfoList.add(diskInfo);
                        }
                    }
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        volumeInfoList.trimToSize();
        volumeList = volumeInfoList;

        // Later volumes overwrite earlier ones. With two non-removable volumes, internalPath ends
        // up as the second one's checkWritable result, which can be null.
        for (int i = 0; i < volumeList.size(); i++) {
            Log.e("DevMountUtil", "init" + volumeList.get(i).removable);
            if (volumeList.get(i).removable) {
                String path = volumeList.get(i).path;
                // A removable volume counts as external only when "sd" appears anywhere in its
                // path, as in /storage/sdcard1. Other removable volumes are ignored.
                if (path.contains("sd")) {
                    externalPath = checkWritable(path);
                }
            } else {
                internalPath = checkWritable(volumeList.get(i).path);
            }
        }
        // With no usable volume, the app's own files folder stands in as the internal root.
        if (TextUtils.isEmpty(internalPath) && !hasExternalStorage()) {
            internalPath = context.getFilesDir().getPath();
        }
        // externalPath is used as it was found, and its FindGame folder is created only when the
        // path is set.
        if (hasExternalStorage()) {
            createDirIfMissing(externalPath + "/FindGame");

        }
        if (!TextUtils.isEmpty(internalPath)) {
            createDirIfMissing(internalPath + "/FindGame");
        }
        Log.e("DevMountUtil", "internalPath = " + internalPath + "/externalPath = " + externalPath);
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_hhmmss_SSS");
    }

    public static StoragePathFinder getInstance(Context context) {
        synchronized (StoragePathFinder .class) {
            if (instance == null) {
                // The first caller's context is kept for every later call, including the asset
                // copies.
                instance = new StoragePathFinder (context);
            }
            return instance;
        }
    }
    /**
     * 检查是不是存在外部设备
     */
    public static boolean hasExternalStorage() {
        // Reads the static field, so it returns false until the constructor has run and accepted a
        // removable path.
        return !TextUtils.isEmpty(externalPath);
    }

    /**
     * 如果SD卡上没有文件，则新建文件夹
     */
    public static void createDirIfMissing(String path) {
        File file = new File(path);
        if (!file.exists()) {
            // mkdirs also creates any missing parent folders.
            file.mkdirs();
        }
    }

    /**
     * 判断目录是否可写
     */
    public String checkWritable(String path) {
        Log.e("DevMountUtil", "isWrite");
        // Starts as true, so a path where the probe file already exists is treated as writable
        // without any test.
        boolean isWrite = true;

        if (path == null) {
            return null;
        } else {
            File file = new File(path + File.separator + "isFVPWrite_test.text");
            if (!file.exists()) {
                try {
                    // Only an exception from createNewFile marks the path as not writable. The
                    // finally block deletes the probe file either way.
                    file.createNewFile();
                    isWrite = true;
                } catch (Exception e) {
                    Log.e("DevMountUtil", "createNewFile" + " e:" + e.toString());
                    isWrite = false;
                } finally {
                    if (file.exists()) {
                        file.delete();

                    }
                }
            }
        }
        // Returns the path itself or null, so callers can assign the result straight into the path
        // fields.
        return isWrite ? path : null;
    }

    /**
     * Copies each file in the asset folder path whose name contains .jpg or .png to the same
     * relative place under getGameDir, so path "level1" with file "a.png" goes to
     * gameDir/level1/a.png. Subfolders are not entered. Any exception stops the loop and returns
     * false, and files copied before it stay on disk.
     */
    public boolean copyImagesFromAssets(String path) {
        Log.i("DevMountUtil", "copyMVModelFromAssets:" + path);
        try {
            AssetManager asset = context.getAssets();
            // list returns bare names, not full paths, which is why path is joined back in below.
            String[] files = asset.list(path);
            for (int i = 0; i < files.length; i++) {
                Log.i("DevMountUtil", i + "-----files--" + files[i]);
                if (files[i].contains(".jpg") || files[i].contains(".png")) {
                    File locationFile = new File(getGameDir() + "/" + path + "/" + files[i]);
                    Log.i("DevMountUtil", i + "-----files--" + files[i]+ " exists:" + locationFile.exists() + "; locationFile.path:" + locationFile.toString());
                    if (locationFile.exists() == false) {
                        File dir = locationFile.getParentFile();
                        // Creates the level folder when the first file is copied into it.
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        try (InputStream is = asset.open(path + "/" + files[i]);
                             FileOutputStream out = new FileOutputStream(locationFile)) {
                            // Copies in 1 KB chunks. Try-with-resources closes both streams even
                            // when a read or write throws.
                            byte[] buffer = new byte[1024];
                            int count = 0;
                            while ((count = is.read(buffer)) != -1)  //如果=-1，说明文件读完了
                            {
                                out.write(buffer, 0, count);
                            }
                            out.flush();
                        }
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("DevMountUtil", "Exception:" + e.toString());
            return false;
        }

    }
    public  String getGameDir() {
        // Checks externalPath first, so a found sd volume holds every game file. This needs the
        // constructor to have run; before that both fields are null and the result is
        // "null/FindGame".
        if (!TextUtils.isEmpty(externalPath)) {
            return externalPath + "/FindGame";
        } else {
            return internalPath + "/FindGame";
        }
    }
    public boolean copyAssetsMatching(String namePart) {
        // Copies top-level assets whose name contains namePart. Returns true right after the first file
        // it actually writes, so later matches need another call. Files already present are
        // skipped and do not end the loop.
        try {
            AssetManager asset = context.getAssets();
            // Lists only the top level of the assets, so names inside subfolders are never
            // matched.
            String[] files = asset.list("");
            for (int i = 0; i < files.length; i++) {
                if (files[i].contains(namePart)) {
                    File locationFile = new File(getGameDir() + "/" + files[i]);
                    Log.i("DevMountUtil", i + "-----files--" + files[i]+ " exists:" + locationFile.exists() + "; locationFile.path:" + locationFile.toString());
                    if (locationFile.exists() == false) {
                        File dir = locationFile.getParentFile();
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        try (InputStream is = asset.open(files[i]);
                             FileOutputStream out = new FileOutputStream(locationFile)) {
                            byte[] buffer = new byte[1024];
                            int count = 0;
                            while ((count = is.read(buffer)) != -1)  //如果=-1，说明文件读完了
                            {
                                out.write(buffer, 0, count);
                            }
                            out.flush();
                        }
                        return true;
                    }
                }
            }

            // Also reached when nothing matched or when every match already existed on disk.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("DevMountUtil", "Exception:" + e.toString());
            return false;
        }

    }

    /**
     * One storage volume. state holds the getVolumeState string and removable holds the
     * isRemovable result.
     */
    public class VolumeInfo {
        /**
         * Mount point as returned by getPath.
         */
        public String path;
        public String state;
        /**
         * Read from isRemovable only for volumes that passed the writable and mounted checks.
         */
        public boolean removable;

        public VolumeInfo(String path) {
            this.path = path;
        }
    }


}
