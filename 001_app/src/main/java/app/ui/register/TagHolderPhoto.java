/*
 * Mutable static tag string; TagHolderPhotoKey holds the identical value.
 */
package app.ui.register;

public final class TagHolderPhoto {
    public static String tag = "w5.q";
}
