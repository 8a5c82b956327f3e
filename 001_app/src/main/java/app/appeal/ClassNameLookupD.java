/*
 * Holds a reassignable static class name, equal to ClassNameLookupB's value.
 */
package app.appeal;

public final class ClassNameLookupD {
    public static String className = "com.dordenix.garvelor.ui.profile.auth.c";
}
