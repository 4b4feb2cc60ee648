/*
 * Builds concatenated strings and maps bajiType codes to display names.
 */
package text;

public final class StringUtils {
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String getBajiTypeName(int bajiType) {
        switch (bajiType) {
            case 1: return "Single";
            case 2: return "Jodi";
            case 3: return "Patti";
            // Every other code, including 0 and 4, yields "CP".
            default: return "CP";
        }
    }
}
