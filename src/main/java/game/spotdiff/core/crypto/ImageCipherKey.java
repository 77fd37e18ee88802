/*
 * One static eight-byte array, the length of a DES key, read by the picture decryption.
 */
package game.spotdiff.core.crypto;

/**
 * DES key of the round pictures under assets/encodec (DES/ECB/PKCS5Padding), read by
 * DifferenceView.decryptBitmap.
 */
public class ImageCipherKey {
    public static byte[] KEY = {0x5C, 0x2A, 0x6c, 0x16, 0x41, 0x50, 0x7D, 0x65};
}
