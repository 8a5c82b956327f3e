/*
 * Holds one public, non-final static class-name string, equal to the one in ComponentNames.
 */
package app.moments.injection;

public final class ComponentClassNames {
    public static String componentClassName = "i5.o";
}
