package app.hilt.fragment;

import com.dordenix.garvelor.data.location.SelectCity;

@v7.a_2
public interface CitySelectionRepository {
  /** Default implementations of the interface's boolean checks. */
  public static final class CitySelectionDefaults {
    /**
     * Both defaults always return false, whatever repository is passed.
     */
    public static boolean defaultSelectionEnabled(CitySelectionRepository repository) {
      return false;
    }

    public static boolean defaultSelectionCached(CitySelectionRepository repository) {
      return false;
    }
  }

  boolean isSelectionEnabled();

  boolean isSelectionCached();

  /**
   * Has no default in CitySelectionDefaults.
   */
  boolean isSelectionPending();

  Object loadSelectedCity(a8.e_2<? super CitySelectionResult> continuation);

  void saveSelectedCity(SelectCity city);

  Object fetchSelectedCity(a8.e_2<? super SelectCity> continuation);
}
