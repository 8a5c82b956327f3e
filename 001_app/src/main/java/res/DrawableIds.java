package res;

/** Resource ids named by callers; each is the entry of the R that aapt generates. */
public final class DrawableIds {
  private DrawableIds() {}

  // BEGIN fields named by callers (build/res-gen/holders.py): values come from the aapt R.
  public static int defaultBanner = com.dordenix.garvelor.R.drawable.default_banner;
  public static int divider = com.dordenix.garvelor.R.drawable.divider;
  public static int emptyFavoriteIcon = com.dordenix.garvelor.R.drawable.empty_favorite_icon;
  public static int iconClose = com.dordenix.garvelor.R.drawable.icon_close;
  // END fields named by callers
}
