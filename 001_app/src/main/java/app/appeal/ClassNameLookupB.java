/*
 * Holds one public, non-final static string naming a class.
 */
package app.appeal;

public final class ClassNameLookupB {
    public static String className = "com.dordenix.garvelor.ui.profile.auth.c";
}
