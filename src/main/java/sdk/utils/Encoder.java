/*
 * Hashes a string with MD5 and returns the digest as hex text.
 */
package sdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Encoder {

	private Encoder() {
	}

	/**
	 * The MD5 digest of the UTF-8 bytes of text, as 32 lower-case hex digits.
	 */
	public static String encode(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				// Writes the high nibble, then the low one; masking with 0xf drops the sign
				// extension, so byte -1 gives ff.
				hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this branch is not expected to run.
			throw new IllegalStateException(e);
		}
	}
}
