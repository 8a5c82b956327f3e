/*
 * Duplicates ModuleTagHolder: one public, reassignable static string field with the same value.
 */
package app.profile.setting;

public final class ModuleTagHolderCopy {
   public static String name = "v5.v2";
}
