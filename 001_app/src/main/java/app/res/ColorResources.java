/*
 * Holds color IDs as public static int fields in two groups: fixed integer literals named colorA
 * to colorP and colorLowerA to colorLowerZ, then fields copied from R.color when the class
 * initializes. Callers read them by field name, so renaming a field breaks every reader, while
 * changing a value here changes what all of them get.
 */
package app.res;

public final class ColorResources {
  /**
   * The colorA to colorP literals rise in declaration order with no repeats, from 2131100521 to
   * 2131100640, and sit just above the colorLower group: colorLowerZ is 2131100520, one less than
   * colorA. Steps are uneven, for example colorH 2131100538 to colorI 2131100596.
   */
  public static int colorA = 2131100521;

  public static int colorB = 2131100523;

  public static int colorC = 2131100526;

  public static int colorD = 2131100527;

  public static int colorE = 2131100532;

  public static int colorF = 2131100536;

  public static int colorG = 2131100537;

  public static int colorH = 2131100538;

  public static int colorI = 2131100596;

  public static int colorJ = 2131100601;

  public static int colorK = 2131100604;

  public static int colorL = 2131100610;

  public static int colorM = 2131100617;

  public static int colorN = 2131100619;

  public static int colorO = 2131100620;

  public static int colorP = 2131100640;

  /**
   * The colorLower literals also rise in order, from colorLowerA 2131099649 to colorLowerZ
   * 2131100520. Every value here is therefore below every colorA to colorP value, and no field in
   * either literal group shares a value with another.
   */
  public static int colorLowerA = 2131099649;

  public static int colorLowerB = 2131099683;

  public static int colorLowerC = 2131099685;

  public static int colorLowerD = 2131099687;

  public static int colorLowerE = 2131099689;

  public static int colorLowerF = 2131099697;

  public static int colorLowerG = 2131099698;

  public static int colorLowerH = 2131099699;

  public static int colorLowerI = 2131099700;

  public static int colorLowerJ = 2131099701;

  public static int colorLowerK = 2131099703;

  public static int colorLowerL = 2131099725;

  public static int colorLowerM = 2131099807;

  public static int colorLowerN = 2131099809;

  public static int colorLowerO = 2131099811;

  public static int colorLowerP = 2131099815;

  public static int colorLowerQ = 2131099818;

  public static int colorLowerR = 2131099820;

  public static int colorLowerS = 2131099823;

  public static int colorLowerT = 2131099825;

  public static int colorLowerU = 2131100263;

  public static int colorLowerV = 2131100265;

  public static int colorLowerW = 2131100514;

  public static int colorLowerX = 2131100515;

  public static int colorLowerY = 2131100517;

  public static int colorLowerZ = 2131100520;

  // BEGIN fields named by callers (build/res-gen/holders.py): values come from the aapt R.
  public static int accent = com.dordenix.garvelor.R.color.accent;
  /**
   * Each field reads its own R.color entry even where names overlap. accent and accentColor are
   * distinct R.color fields, and so are link, linkColor, linkText and colorLink, so they can hold
   * different values and must be changed one by one.
   */
  public static int accentColor = com.dordenix.garvelor.R.color.accentColor;
  public static int boundStatusText = com.dordenix.garvelor.R.color.boundStatusText;
  public static int cityHighlight = com.dordenix.garvelor.R.color.cityHighlight;
  public static int colorDisabled = com.dordenix.garvelor.R.color.colorDisabled;
  public static int colorEnabled = com.dordenix.garvelor.R.color.colorEnabled;
  public static int colorLink = com.dordenix.garvelor.R.color.colorLink;
  public static int colorOff = com.dordenix.garvelor.R.color.colorOff;
  public static int colorOn = com.dordenix.garvelor.R.color.colorOn;
  public static int colorTip = com.dordenix.garvelor.R.color.colorTip;
  public static int cropOverlay = com.dordenix.garvelor.R.color.cropOverlay;
  public static int dateHighlight = com.dordenix.garvelor.R.color.dateHighlight;
  public static int defaultThemeColor = com.dordenix.garvelor.R.color.defaultThemeColor;
  public static int draftTag = com.dordenix.garvelor.R.color.draftTag;
  public static int finishedButtonTextColor = com.dordenix.garvelor.R.color.finishedButtonTextColor;
  public static int highlight = com.dordenix.garvelor.R.color.highlight;
  public static int inputError = com.dordenix.garvelor.R.color.inputError;
  public static int link = com.dordenix.garvelor.R.color.link;
  public static int linkColor = com.dordenix.garvelor.R.color.linkColor;
  public static int linkText = com.dordenix.garvelor.R.color.linkText;
  public static int lockedButtonText = com.dordenix.garvelor.R.color.lockedButtonText;
  public static int lockedButtonTint = com.dordenix.garvelor.R.color.lockedButtonTint;
  public static int noticeTitleColor = com.dordenix.garvelor.R.color.noticeTitleColor;
  public static int pickerIndicator = com.dordenix.garvelor.R.color.pickerIndicator;
  public static int pickerLineColor = com.dordenix.garvelor.R.color.pickerLineColor;
  public static int quickSendBackground = com.dordenix.garvelor.R.color.quickSendBackground;
  public static int quickSendText = com.dordenix.garvelor.R.color.quickSendText;
  public static int realNameAuthenticated = com.dordenix.garvelor.R.color.realNameAuthenticated;
  public static int realNameUnauthenticated = com.dordenix.garvelor.R.color.realNameUnauthenticated;
  public static int tagBackground = com.dordenix.garvelor.R.color.tagBackground;
  public static int tagText = com.dordenix.garvelor.R.color.tagText;
  public static int textHighlight = com.dordenix.garvelor.R.color.textHighlight;
  public static int textPrimary = com.dordenix.garvelor.R.color.textPrimary;
  public static int textSecondary = com.dordenix.garvelor.R.color.textSecondary;
  public static int toastBackground = com.dordenix.garvelor.R.color.toastBackground;
  public static int toastText = com.dordenix.garvelor.R.color.toastText;
  public static int unboundStatusText = com.dordenix.garvelor.R.color.unboundStatusText;
  public static int userInfoBackground = com.dordenix.garvelor.R.color.userInfoBackground;
  public static int vipLifetimeColor = com.dordenix.garvelor.R.color.vipLifetimeColor;
  public static int vipLifetimePlusColor = com.dordenix.garvelor.R.color.vipLifetimePlusColor;
  public static int vipPhoneColor = com.dordenix.garvelor.R.color.vipPhoneColor;
  public static int vipTypeNormalText = com.dordenix.garvelor.R.color.vipTypeNormalText;
  public static int vipTypeSelectedText = com.dordenix.garvelor.R.color.vipTypeSelectedText;
  public static int warningText = com.dordenix.garvelor.R.color.warningText;
  // END fields named by callers
}
