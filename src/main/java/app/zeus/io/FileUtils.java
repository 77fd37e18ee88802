/*
 * Checks that a path is non-empty and names an existing file system entry.
 */
package app.zeus.io;

import android.text.TextUtils;

import java.io.File;

public final class FileUtils {
    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
