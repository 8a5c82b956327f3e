/*
 * Mutable static tag string; TagHolderRegisterStepKey holds the identical value.
 */
package app.ui.register;

public final class TagHolderRegisterStep {
    public static String tag = "w5.y";
}
