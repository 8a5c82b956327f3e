/*
 * Mutable static tag string; TagHolderPhoto holds the identical value.
 */
package app.ui.register;

public final class TagHolderPhotoKey {
    public static String tag = "w5.q";
}
