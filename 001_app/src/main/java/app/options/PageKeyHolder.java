/*
 * Holds one mutable static string tag that any code may read or reassign.
 */
package app.options;

public final class PageKeyHolder {

  public static String tag = "s5.i";

}
