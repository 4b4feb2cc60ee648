package format;

public final class TextFormatter {
    public static StringBuilder joinWith(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** Type code of a baji type: 0 Single, 1 Jodi, 2 Patti, 3 CP. */
    public static int getTypeCode(int bajiType) {
        return bajiType - 1;
    }

    public static boolean hasRole(int role, int flag) {
        return (role & flag) == flag;
    }
}
