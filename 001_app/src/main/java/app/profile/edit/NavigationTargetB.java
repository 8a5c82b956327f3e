/*
 * Holds a class name string, the same value NavigationTargetC holds.
 */
package app.profile.edit;

public final class NavigationTargetB {
  public static String className = "o5.n2";
}
