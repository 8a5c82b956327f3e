package res;

/** Resource ids named by callers; each is the entry of the R that aapt generates. */
public final class ResourceIds {
  private ResourceIds() {}

  // BEGIN fields named by callers (build/res-gen/holders.py): values come from the aapt R.
  public static int jobSelectedBackground = com.dordenix.garvelor.R.drawable.job_selected_background;
  public static int jobUnselectedBackground = com.dordenix.garvelor.R.drawable.job_unselected_background;
  public static int titleArrow = com.dordenix.garvelor.R.drawable.title_arrow;
  public static int todayBackground = com.dordenix.garvelor.R.drawable.today_background;
  public static int uploadPhotoPlaceholder = com.dordenix.garvelor.R.drawable.upload_photo_placeholder;
  // END fields named by callers
}
