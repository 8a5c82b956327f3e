package res;

/** Resource ids named by callers; each is the entry of the R that aapt generates. */
public final class DrawableResources {
  private DrawableResources() {}

  // BEGIN fields named by callers (build/res-gen/holders.py): values come from the aapt R.
  public static int auditSubmittedIcon = com.dordenix.garvelor.R.drawable.audit_submitted_icon;
  public static int auditingIcon = com.dordenix.garvelor.R.drawable.auditing_icon;
  public static int faceAuthHintIcon = com.dordenix.garvelor.R.drawable.face_auth_hint_icon;
  public static int forbiddenIcon = com.dordenix.garvelor.R.drawable.forbidden_icon;
  public static int realNameAuthIcon = com.dordenix.garvelor.R.drawable.real_name_auth_icon;
  // END fields named by callers
}
