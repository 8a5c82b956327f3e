/*
 * Holds a second mutable static string tag with the same starting value.
 */
package app.options;

public final class PageKeyHolderBackup {

  public static String tag = "s5.i";

}
