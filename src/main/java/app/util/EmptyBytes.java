/*
 * Holds one shared byte array, created once at class load.
 */
package app.util;

public class EmptyBytes {
    public static final byte[] empty = "".getBytes();
}
