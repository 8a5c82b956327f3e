package res;

/** Resource ids named by callers; each is the entry of the R that aapt generates. */
public final class AppResources {
  private AppResources() {}

  // BEGIN fields named by callers (build/res-gen/holders.py): values come from the aapt R.
  public static int tabSelected = com.dordenix.garvelor.R.color.tabSelected;
  public static int tabUnselected = com.dordenix.garvelor.R.color.tabUnselected;
  // END fields named by callers
}
