package ui.profile;

// Class name used as a lookup key.
public final class FragmentClassNamesA {
  /**
   * Same value as FragmentClassNamesB; the field is not final and can be reassigned.
   */
  public static String fragmentClassName = "m5.g1";
}
