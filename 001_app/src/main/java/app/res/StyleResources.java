package app.res;

public final class StyleResources {
  /**
   * Non-final, so it is not usable where a constant expression is required.
   */
  public static int styleId = 2132213760;

  // BEGIN fields named by callers (build/res-gen/holders.py): values come from the aapt R.
  public static int choiceDialogTheme = com.dordenix.garvelor.R.style.choiceDialogTheme;
  public static int confirmDialogTheme = com.dordenix.garvelor.R.style.confirmDialogTheme;
  public static int dialogTheme = com.dordenix.garvelor.R.style.dialogTheme;
  // END fields named by callers
}
