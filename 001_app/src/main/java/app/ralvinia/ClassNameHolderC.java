/*
 * Holds one public, non-final static string in className, matching ClassNameHolderD at load.
 */
package app.ralvinia;

public final class ClassNameHolderC {
    public static String className = "c5.c1";
}
