package m3;

/** Resource ids named by callers; each is the entry of the R that aapt generates. */
public final class DrawableIds {
  private DrawableIds() {}

  // BEGIN fields named by callers (build/res-gen/holders.py): values come from the aapt R.
  public static int icLiked = com.dordenix.garvelor.R.drawable.ic_liked_2;
  public static int icNotLiked = com.dordenix.garvelor.R.drawable.ic_not_liked;
  public static int ic_liked = com.dordenix.garvelor.R.drawable.ic_liked;
  public static int ic_unliked = com.dordenix.garvelor.R.drawable.ic_unliked;
  // END fields named by callers
}
