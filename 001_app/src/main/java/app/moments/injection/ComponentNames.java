/*
 * Holds one public, non-final static class-name string, equal to the one in ComponentClassNames.
 */
package app.moments.injection;

public final class ComponentNames {
    public static String componentClassName = "i5.o";
}
