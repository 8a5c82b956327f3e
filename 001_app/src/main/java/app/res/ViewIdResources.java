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

  // BEGIN fields named by callers (build/res-gen/holders.py): values come from the aapt R.
  public static int titleFont = com.dordenix.garvelor.R.font.title_font;
  // END fields named by callers
}
