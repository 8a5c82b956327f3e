/*
 * Holds a mutable static string that names a fragment entry point and is shared by all callers.
 */
package app.list;

public final class FragmentComponentNames {
    public static String ENTRY_POINT_NAME = "q5.g";
}
