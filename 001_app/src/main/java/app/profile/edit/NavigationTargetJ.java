/*
 * Holds a single class name string in a public, mutable static field.
 */
package app.profile.edit;

public final class NavigationTargetJ {
  public static String className = "o5.x";
}
