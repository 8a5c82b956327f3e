package main;

/** Resource ids named by callers; each is the entry of the R that aapt generates. */
public final class ViewIds {
  private ViewIds() {}

  // BEGIN fields named by callers (build/res-gen/holders.py): values come from the aapt R.
  public static int popUpDestination = com.dordenix.garvelor.R.id.popUpDestination;
  // END fields named by callers
}
