/*
 * Maps view ids from the app's generated R to public static fields under the same names, for
 * callers that refer to the views layouts declare. There is no state beyond the fields and nothing
 * to call.
 */
package app.res;

/** Resource ids named by callers; each is the entry of the R that aapt generates. */
public final class ViewIds {
  /**
   * Private, so the class is never instantiated.
   */
  private ViewIds() {}

  // BEGIN fields named by callers (build/res-gen/holders.py): values come from the aapt R.
  public static int actionButton = com.dordenix.garvelor.R.id.actionButton;
  /**
   * Each field's name matches its R.id entry exactly, unlike some of LayoutIds' fields. The fields
   * are not final, so they are not compile-time constants and cannot serve as Java switch case
   * labels.
   */
  public static int barrier = com.dordenix.garvelor.R.id.barrier;
  public static int cancelButton = com.dordenix.garvelor.R.id.cancelButton;
  public static int contentContainer = com.dordenix.garvelor.R.id.contentContainer;
  public static int detailText = com.dordenix.garvelor.R.id.detailText;
  public static int discardText = com.dordenix.garvelor.R.id.discardText;
  public static int endButtonImage = com.dordenix.garvelor.R.id.endButtonImage;
  public static int endImage = com.dordenix.garvelor.R.id.endImage;
  public static int extraImage = com.dordenix.garvelor.R.id.extraImage;
  public static int headerTitle = com.dordenix.garvelor.R.id.headerTitle;
  public static int iconButton = com.dordenix.garvelor.R.id.iconButton;
  public static int image = com.dordenix.garvelor.R.id.image;
  public static int itemActionLayout = com.dordenix.garvelor.R.id.itemActionLayout;
  public static int itemImage = com.dordenix.garvelor.R.id.itemImage;
  public static int itemList = com.dordenix.garvelor.R.id.itemList;
  public static int labelText = com.dordenix.garvelor.R.id.labelText;
  public static int mainText = com.dordenix.garvelor.R.id.mainText;
  public static int mainView = com.dordenix.garvelor.R.id.mainView;
  public static int messageText = com.dordenix.garvelor.R.id.messageText;
  public static int nameText = com.dordenix.garvelor.R.id.nameText;
  public static int navTitle = com.dordenix.garvelor.R.id.navTitle;
  public static int primaryButton = com.dordenix.garvelor.R.id.primaryButton;
  public static int recycler = com.dordenix.garvelor.R.id.recycler;
  public static int secondaryAction = com.dordenix.garvelor.R.id.secondaryAction;
  public static int secondaryText = com.dordenix.garvelor.R.id.secondaryText;
  public static int startButtonImage = com.dordenix.garvelor.R.id.startButtonImage;
  public static int startImage = com.dordenix.garvelor.R.id.startImage;
  /**
   * The entries are sorted by field name.
   */
  public static int titleText = com.dordenix.garvelor.R.id.titleText;
  // END fields named by callers
}
