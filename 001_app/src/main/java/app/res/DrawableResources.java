package app.res;

/** Resource ids named by callers; each is the entry of the R that aapt generates. */
public final class DrawableResources {
  private DrawableResources() {}

  // BEGIN fields named by callers (build/res-gen/holders.py): values come from the aapt R.
  public static int featureNoticeBackground = com.dordenix.garvelor.R.drawable.feature_notice_background;
  public static int finishedButtonBackground = com.dordenix.garvelor.R.drawable.finished_button_background;
  public static int tabItemNormalBackground = com.dordenix.garvelor.R.drawable.tab_item_normal_background;
  public static int tabItemSelectedBackground = com.dordenix.garvelor.R.drawable.tab_item_selected_background;
  public static int uploadPhotoIcon = com.dordenix.garvelor.R.drawable.upload_photo_icon;
  public static int vipTypeLevel2Background = com.dordenix.garvelor.R.drawable.vip_type_level2_background;
  public static int vipTypeLevel3Background = com.dordenix.garvelor.R.drawable.vip_type_level3_background;
  public static int vipTypeLevel4Background = com.dordenix.garvelor.R.drawable.vip_type_level4_background;
  public static int vipTypeLevelDefaultBackground = com.dordenix.garvelor.R.drawable.vip_type_level_default_background;
  public static int vipTypeNormalBackground = com.dordenix.garvelor.R.drawable.vip_type_normal_background;
  // END fields named by callers
}
