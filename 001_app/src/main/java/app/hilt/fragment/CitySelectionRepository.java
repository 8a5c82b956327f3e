/*
 * Declares how the selected city is saved and read back. The two lookups follow the Kotlin suspend
 * convention: they take a Continuation and return Object. Saving is a plain synchronous call.
 */
package app.hilt.fragment;

import com.dordenix.garvelor.data.location.SelectCity;

@kotlin.Metadata
public interface CitySelectionRepository {
  /** Default implementations of the interface's boolean checks. */
  public static final class CitySelectionDefaults {
    /**
     * Both defaults return false for any repository, so implementations that do not override them
     * report selection as disabled and not cached.
     */
    public static boolean defaultSelectionEnabled(CitySelectionRepository repository) {
      return false;
    }

    public static boolean defaultSelectionCached(CitySelectionRepository repository) {
      return false;
    }
  }

  default boolean isSelectionEnabled() {
    return CitySelectionDefaults.defaultSelectionEnabled(this);
  }

  default boolean isSelectionCached() {
    return CitySelectionDefaults.defaultSelectionCached(this);
  }

  /**
   * Abstract, unlike the other two checks, so each implementation must define it.
   */
  boolean isSelectionPending();

  Object loadSelectedCity(kotlin.coroutines.Continuation<? super CitySelectionResult> continuation);

  void saveSelectedCity(SelectCity city);

  Object fetchSelectedCity(kotlin.coroutines.Continuation<? super SelectCity> continuation);
}
