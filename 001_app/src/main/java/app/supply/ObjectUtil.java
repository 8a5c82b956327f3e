package app.supply;

import java.util.Arrays;

final class ObjectUtil {
    private ObjectUtil() {
    }

    /** Whether a and b are both null or equal. */
    static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /** The hash code of the values taken together. */
    static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
