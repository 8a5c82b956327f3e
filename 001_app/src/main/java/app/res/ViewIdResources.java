package app.res;

public final class ViewIdResources {
  /**
   * A mutable static field, so it is not a constant expression and is not inlined.
   */
  public static int firstId = 2131296256;

  /**
   * 2131296262 - 2131296256 = 6, so the two ids are not adjacent.
   */
  public static int secondId = 2131296262;
}
