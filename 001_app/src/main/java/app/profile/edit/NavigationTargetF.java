/*
 * Holds a class name string, the same value NavigationTargetG holds.
 */
package app.profile.edit;

public final class NavigationTargetF {
  public static String className = "o5.r0";
}
