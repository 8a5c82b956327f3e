/*
 * Holds one static, non-final path string shared across the whole class.
 */
package login;

public final class PathConstantsM {
  public static String path = "h5.j0";
}
