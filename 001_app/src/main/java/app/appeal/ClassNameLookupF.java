/*
 * Holds a reassignable static class name, equal to ClassNameLookupE's value.
 */
package app.appeal;

public final class ClassNameLookupF {
    public static String className = "com.dordenix.garvelor.ui.profile.auth.e";
}
