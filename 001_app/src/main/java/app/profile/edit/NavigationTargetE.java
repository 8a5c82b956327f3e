/*
 * Holds a class name string, the same value NavigationTargetD holds.
 */
package app.profile.edit;

public final class NavigationTargetE {
  public static String className = "o5.p";
}
