package style;

/**
 * Dialog styles by the names the dialogs use; values come from the aapt R.
 */
public final class DialogStyle {
  public static int commonDialog = com.dordenix.garvelor.R.style.dialogStyle;
  public static int confirmDialog = com.dordenix.garvelor.R.style.confirmDialogTheme;
  public static int imageDialog = com.dordenix.garvelor.R.style.Theme_Dialog_NoFrame;
}
