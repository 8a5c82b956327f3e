package appnav;

/** Resource ids named by callers; each is the entry of the R that aapt generates. */
public final class AppResources {
  private AppResources() {}

  // BEGIN fields named by callers (build/res-gen/holders.py): values come from the aapt R.
  public static int titleBarBackground = com.dordenix.garvelor.R.drawable.title_bar_background;
  // END fields named by callers
}
