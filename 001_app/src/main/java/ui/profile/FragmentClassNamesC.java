package ui.profile;

// Class name used as a lookup key.
public final class FragmentClassNamesC {
  /**
   * Same value as FragmentClassNamesD; the field is not final and can be reassigned.
   */
  public static String fragmentClassName = "m5.n0";
}
