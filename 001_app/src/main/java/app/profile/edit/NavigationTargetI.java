/*
 * Holds a class name string, the same value NavigationTargetH holds.
 */
package app.profile.edit;

public final class NavigationTargetI {
  public static String className = "com.dordenix.garvelor.ui.profile.edit.e";
}
