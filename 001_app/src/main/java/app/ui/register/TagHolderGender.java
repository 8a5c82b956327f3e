/*
 * Mutable static tag string; TagHolderGenderKey holds the identical value.
 */
package app.ui.register;

public final class TagHolderGender {
    public static String tag = "w5.f";
}
