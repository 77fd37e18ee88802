/*
 * Joins strings: concat uses +, so a null argument becomes the text null, and appendAll appends
 * each part in order and returns the same builder.
 */
package app.common.lang.text;

public final class StringUtils {

    private StringUtils() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static StringBuilder appendAll(StringBuilder sb, String... parts) {
        for (String part : parts) {
            sb.append(part);
        }
        return sb;
    }
}
