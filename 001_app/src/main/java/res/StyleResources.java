package res;

/** Resource ids named by callers; each is the entry of the R that aapt generates. */
public final class StyleResources {
  private StyleResources() {}

  // BEGIN fields named by callers (build/res-gen/holders.py): values come from the aapt R.
  public static int bottomSheetDialog = com.dordenix.garvelor.R.style.bottomSheetDialog;
  public static int dialogStyle = com.dordenix.garvelor.R.style.dialogStyle;
  public static int dialogTheme = com.dordenix.garvelor.R.style.dialogTheme;
  public static int photoGuideDialogTheme = com.dordenix.garvelor.R.style.photoGuideDialogTheme;
  public static int realNameGuideDialog = com.dordenix.garvelor.R.style.realNameGuideDialog;
  public static int realNamePromiseIntroduceDialog = com.dordenix.garvelor.R.style.realNamePromiseIntroduceDialog;
  public static int vipGuideDialogTheme = com.dordenix.garvelor.R.style.vipGuideDialogTheme;
  // END fields named by callers
}
