/*
 * Maps the layout names callers use to the layout ids in the app's generated R, with one public
 * static field per layout. It has no methods and no state beyond those fields; a caller reads a
 * field and passes the id on where a layout id is expected.
 */
package app.res;

/** Resource ids named by callers; each is the entry of the R that aapt generates. */
public final class LayoutIds {
  /**
   * The private constructor keeps the class from being instantiated, since it only holds static
   * fields.
   */
  private LayoutIds() {}

  // BEGIN fields named by callers (build/res-gen/holders.py): values come from the aapt R.
  public static int barrierLabels = com.dordenix.garvelor.R.layout.barrier_labels;
  /**
   * Several field names drop their layout's numeric suffix (buttonBar is button_bar_2, buttonRow
   * is button_row_3), so a field's name does not always give its file. Renaming a layout means
   * changing the right-hand side here.
   */
  public static int buttonBar = com.dordenix.garvelor.R.layout.button_bar_2;
  public static int buttonPanel = com.dordenix.garvelor.R.layout.button_panel;
  public static int buttonRow = com.dordenix.garvelor.R.layout.button_row_3;
  public static int checkBoxPair = com.dordenix.garvelor.R.layout.check_box_pair;
  public static int detailPanel = com.dordenix.garvelor.R.layout.detail_panel;
  public static int detailScreen = com.dordenix.garvelor.R.layout.detail_screen;
  public static int dialogButtons = com.dordenix.garvelor.R.layout.dialog_buttons;
  public static int fragmentReportPhone = com.dordenix.garvelor.R.layout.fragment_report_phone;
  public static int frameContainer = com.dordenix.garvelor.R.layout.frame_container;
  public static int frameContent = com.dordenix.garvelor.R.layout.frame_content;
  public static int frameText = com.dordenix.garvelor.R.layout.frame_text;
  public static int frameTextConstraint = com.dordenix.garvelor.R.layout.frame_text_constraint;
  public static int imageButton = com.dordenix.garvelor.R.layout.image_button;
  public static int imageDivider = com.dordenix.garvelor.R.layout.image_divider;
  public static int imageOnly = com.dordenix.garvelor.R.layout.image_only;
  public static int imageRow = com.dordenix.garvelor.R.layout.image_row;
  public static int itemCard = com.dordenix.garvelor.R.layout.item_card;
  public static int listHeader = com.dordenix.garvelor.R.layout.list_header;
  public static int materialButton = com.dordenix.garvelor.R.layout.material_button_2;
  public static int photoViewer = com.dordenix.garvelor.R.layout.photo_viewer;
  public static int profileCardItem = com.dordenix.garvelor.R.layout.profile_card_item;
  public static int recyclerList = com.dordenix.garvelor.R.layout.recycler_list;
  public static int recyclerPanel = com.dordenix.garvelor.R.layout.recycler_panel;
  public static int refreshList = com.dordenix.garvelor.R.layout.refresh_list_3;
  public static int rowImageText = com.dordenix.garvelor.R.layout.row_image_text;
  public static int shapeImage = com.dordenix.garvelor.R.layout.shape_image_2;
  /**
   * statsRow and statsRowAlt name two distinct layouts, stats_row_2 and stats_row_alt, not one
   * layout twice.
   */
  public static int statsRow = com.dordenix.garvelor.R.layout.stats_row_2;
  public static int statsRowAlt = com.dordenix.garvelor.R.layout.stats_row_alt;
  public static int textItem = com.dordenix.garvelor.R.layout.text_item_2;
  public static int threeText = com.dordenix.garvelor.R.layout.three_text_2;
  public static int titleLayout = com.dordenix.garvelor.R.layout.title_layout;
  public static int titleRow = com.dordenix.garvelor.R.layout.title_row;
  public static int titleSubtitleValue = com.dordenix.garvelor.R.layout.title_subtitle_value;
  public static int twoImage = com.dordenix.garvelor.R.layout.two_image;
  /**
   * The fields are not final, so none is a compile-time constant. Java cannot use them as switch
   * case labels or annotation values, and a reader gets whatever the field holds at that moment.
   * The entries are kept sorted by field name.
   */
  public static int webPage = com.dordenix.garvelor.R.layout.web_page;
  // END fields named by callers
}
