package res;

/** Resource ids named by callers; each is the entry of the R that aapt generates. */
public final class StyleIds {
  private StyleIds() {}

  // BEGIN fields named by callers (build/res-gen/holders.py): values come from the aapt R.
  public static int BottomSheetDialogTheme = com.dordenix.garvelor.R.style.BottomSheetDialogTheme;
  public static int CalendarDialog = com.dordenix.garvelor.R.style.CalendarDialog;
  public static int TransparentBottomSheetDialogWrapContent = com.dordenix.garvelor.R.style.TransparentBottomSheetDialogWrapContent;
  // END fields named by callers
}
