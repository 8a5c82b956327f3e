package ui.profile;

// Class name used as a lookup key.
public final class FragmentClassNamesD {
  /**
   * Same value as FragmentClassNamesC; the field is not final and can be reassigned.
   */
  public static String fragmentClassName = "m5.n0";
}
