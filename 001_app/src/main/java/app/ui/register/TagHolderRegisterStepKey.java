/*
 * Mutable static tag string; TagHolderRegisterStep holds the identical value.
 */
package app.ui.register;

public final class TagHolderRegisterStepKey {
    public static String tag = "w5.y";
}
