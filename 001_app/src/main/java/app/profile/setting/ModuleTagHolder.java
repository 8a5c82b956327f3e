/*
 * Holds one fixed tag string in a public, reassignable static field.
 */
package app.profile.setting;

public final class ModuleTagHolder {
   public static String name = "v5.v2";
}
