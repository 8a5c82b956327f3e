/*
 * Holds a class name string, the same value NavigationTargetB holds.
 */
package app.profile.edit;

public final class NavigationTargetC {
  public static String className = "o5.n2";
}
