/*
 * Holds a class name string, the same value NavigationTargetE holds.
 */
package app.profile.edit;

public final class NavigationTargetD {
  public static String className = "o5.p";
}
