package main;

/** Resource ids named by callers; each is the entry of the R that aapt generates. */
public final class StyleIds {
  private StyleIds() {}

  // BEGIN fields named by callers (build/res-gen/holders.py): values come from the aapt R.
  public static int dialogStyle = com.dordenix.garvelor.R.style.dialogStyle;
  // END fields named by callers
}
