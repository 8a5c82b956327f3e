/*
 * Holds a class name string, the same value NavigationTargetI holds.
 */
package app.profile.edit;

public final class NavigationTargetH {
  public static String className = "com.dordenix.garvelor.ui.profile.edit.e";
}
