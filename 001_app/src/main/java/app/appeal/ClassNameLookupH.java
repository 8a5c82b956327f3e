/*
 * Holds a reassignable static class name, equal to ClassNameLookupG's value.
 */
package app.appeal;

public final class ClassNameLookupH {
    public static String className = "n5.p0";
}
