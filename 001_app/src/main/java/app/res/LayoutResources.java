package app.res;

/** Resource ids named by callers; each is the entry of the R that aapt generates. */
public final class LayoutResources {
  private LayoutResources() {}

  // BEGIN fields named by callers (build/res-gen/holders.py): values come from the aapt R.
  public static int actionDialogLayout = com.dordenix.garvelor.R.layout.action_dialog_layout;
  // END fields named by callers
}
