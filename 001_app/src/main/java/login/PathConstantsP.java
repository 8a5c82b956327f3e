/*
 * Holds one static, non-final path string shared across the whole class.
 */
package login;

public final class PathConstantsP {
  public static String path = "h5.m";
}
