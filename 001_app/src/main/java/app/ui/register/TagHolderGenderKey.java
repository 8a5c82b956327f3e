/*
 * Mutable static tag string; TagHolderGender holds the identical value.
 */
package app.ui.register;

public final class TagHolderGenderKey {
    public static String tag = "w5.f";
}
