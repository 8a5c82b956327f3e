/*
 * Holds fixed integer IDs named stringIdA to stringIdK, then fields copied from R.style, not
 * R.string, when the class initializes.
 */
package app.res;

public final class StringResources {
  /**
   * The literals rise in declaration order; stringIdJ 2132083006 jumps to stringIdK 2132083082.
   */
  public static int stringIdA = 2132082991;

  public static int stringIdB = 2132082997;

  public static int stringIdC = 2132082998;

  public static int stringIdD = 2132082999;

  public static int stringIdE = 2132083000;

  public static int stringIdF = 2132083001;

  public static int stringIdG = 2132083002;

  public static int stringIdH = 2132083004;

  public static int stringIdI = 2132083005;

  public static int stringIdJ = 2132083006;

  public static int stringIdK = 2132083082;

  // BEGIN fields named by callers (build/res-gen/holders.py): values come from the aapt R.
  public static int actionDialogStyle = com.dordenix.garvelor.R.style.actionDialogStyle;
  public static int alertDialogTheme = com.dordenix.garvelor.R.style.alertDialogTheme;
  public static int bottomSheetDialogTheme = com.dordenix.garvelor.R.style.bottomSheetDialogTheme;
  public static int bottomSheetTheme = com.dordenix.garvelor.R.style.bottomSheetTheme;
  public static int couponDialogTheme = com.dordenix.garvelor.R.style.couponDialogTheme;
  public static int dialogStyle = com.dordenix.garvelor.R.style.dialogStyle;
  /**
   * StyleResources.dialogTheme reads this same R.style.dialogTheme, so both fields start with one
   * value; reassigning either leaves the other unchanged.
   */
  public static int dialogTheme = com.dordenix.garvelor.R.style.dialogTheme;
  public static int theme = com.dordenix.garvelor.R.style.theme;
  public static int tipDialogTheme = com.dordenix.garvelor.R.style.tipDialogTheme;
  // END fields named by callers
}
