package theme;

/** Resource ids named by callers; each is the entry of the R that aapt generates. */
public final class StyleIds {
  private StyleIds() {}

  // BEGIN fields named by callers (build/res-gen/holders.py): values come from the aapt R.
  public static int dialogTheme = com.dordenix.garvelor.R.style.dialogTheme;
  // END fields named by callers
}
