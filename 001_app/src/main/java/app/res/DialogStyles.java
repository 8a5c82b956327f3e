package app.res;

/**
 * Dialog styles by the names the dialogs use; values come from the aapt R.
 */
public final class DialogStyles {
  public static int activityActionDialog = com.dordenix.garvelor.R.style.Theme_Dialog_NoFrame;
  public static int alertBottomDialog = com.dordenix.garvelor.R.style.BottomSheetDialogTheme;
  public static int bottomSheetDialog = com.dordenix.garvelor.R.style.bottomSheetDialog;
}
