package app.res;

public final class StyleResources {
  /**
   * Non-final, so it is not usable where a constant expression is required.
   */
  public static int styleId = 2132213760;
}
