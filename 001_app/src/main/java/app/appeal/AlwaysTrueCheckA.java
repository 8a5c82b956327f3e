package app.appeal;

/** 永远为 true 的判断 */
public final class AlwaysTrueCheckA {
  /**
   * Returns true on every call, so any branch taken on false never runs.
   */
  public static boolean isEnabled() {
    return true;
  }
}
