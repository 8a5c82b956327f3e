/*
 * Holds a reassignable static class name, equal to ClassNameLookupA's value.
 */
package app.appeal;

public final class ClassNameLookupC {
    public static String className = "n5.b0";
}
