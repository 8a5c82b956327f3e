package app.res;

/** Resource ids named by callers; each is the entry of the R that aapt generates. */
public final class FontResources {
  private FontResources() {}

  // BEGIN fields named by callers (build/res-gen/holders.py): values come from the aapt R.
  public static int cardIndexFont = com.dordenix.garvelor.R.font.card_index_font;
  public static int cardTitleFont = com.dordenix.garvelor.R.font.card_title_font;
  // END fields named by callers
}
