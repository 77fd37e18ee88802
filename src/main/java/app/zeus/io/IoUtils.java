/*
 * Stream helpers: closeSafely logs and swallows close failures, and readInputStream drains a
 * stream into a byte array in 8192-byte chunks, closing both streams afterwards.
 */
package app.zeus.io;

import sdk.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

public final class IoUtils {
    public static void closeSafely(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                Logger.error("b", "closeSafely Exception:", e);
            }
        }
    }

    public static byte[] readInputStream(InputStream inputStream) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        byte[] bytes;
        try {
            while (true) {
                int read = inputStream.read(buffer, 0, 8192);
                // A read of 0 or -1 ends the loop, while any exception makes the method return
                // null rather than partial bytes.
                if (read <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            bytes = outputStream.toByteArray();
        } catch (Exception e) {
            Logger.error("b", "readInputStream Exception:", e);
            bytes = null;
        } finally {
            // The caller's stream is closed here, so it cannot be reused after the call.
            closeSafely(inputStream);
            closeSafely(outputStream);
        }
        return bytes;
    }
}
