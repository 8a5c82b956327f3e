package common;

/** Resource ids named by callers; each is the entry of the R that aapt generates. */
public final class ResourceIds {
  private ResourceIds() {}

  // BEGIN fields named by callers (build/res-gen/holders.py): values come from the aapt R.
  public static int icArrowEnd = com.dordenix.garvelor.R.drawable.ic_arrow_end;
  public static int icSwitchOff = com.dordenix.garvelor.R.drawable.ic_switch_off_2;
  public static int icSwitchOn = com.dordenix.garvelor.R.drawable.ic_switch_on_2;
  // END fields named by callers
}
