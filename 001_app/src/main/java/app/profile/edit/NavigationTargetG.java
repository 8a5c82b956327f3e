/*
 * Holds a class name string, the same value NavigationTargetF holds.
 */
package app.profile.edit;

public final class NavigationTargetG {
  public static String className = "o5.r0";
}
