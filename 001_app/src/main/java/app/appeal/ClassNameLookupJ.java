/*
 * Holds a reassignable static class name, equal to ClassNameLookupI's value.
 */
package app.appeal;

public final class ClassNameLookupJ {
    public static String className = "n5.v";
}
