package res;

/** Resource ids named by callers; each is the entry of the R that aapt generates. */
public final class LayoutIds {
  private LayoutIds() {}

  // BEGIN fields named by callers (build/res-gen/holders.py): values come from the aapt R.
  public static int actionButtons = com.dordenix.garvelor.R.layout.action_buttons;
  public static int bannerPage = com.dordenix.garvelor.R.layout.banner_page;
  public static int buttonText = com.dordenix.garvelor.R.layout.button_text_2;
  public static int cameraPreview = com.dordenix.garvelor.R.layout.camera_preview;
  public static int cardItem = com.dordenix.garvelor.R.layout.card_item;
  public static int contentPage = com.dordenix.garvelor.R.layout.content_page;
  public static int header = com.dordenix.garvelor.R.layout.header;
  public static int list_refresh = com.dordenix.garvelor.R.layout.list_refresh;
  public static int pickerLayout = com.dordenix.garvelor.R.layout.picker_layout;
  public static int scrollable_detail = com.dordenix.garvelor.R.layout.scrollable_detail;
  public static int tabPager = com.dordenix.garvelor.R.layout.tab_pager;
  public static int textFrame = com.dordenix.garvelor.R.layout.text_frame;
  // END fields named by callers
}
