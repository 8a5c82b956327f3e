/*
 * Holds one public static string, reassignable from anywhere, equal at load to ClassNameHolderE's.
 */
package app.ralvinia;

public final class ClassNameHolderF {
    public static String name = "c5.u0";
}
