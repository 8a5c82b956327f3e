/*
 * Builds this fragment's navigation arguments from a Bundle and requires a non-null viewFrom
 * string, with no default. fromBundle throws IllegalArgumentException when the key is absent.
 */
package app.screens

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchDemandEditV2FragmentArgs(
  val viewFrom: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SearchDemandEditV2FragmentArgs {
      bundle.setClassLoader(SearchDemandEditV2FragmentArgs::class.java.getClassLoader())
      val __viewFrom : String?
      if (bundle.containsKey("viewFrom")) {
        __viewFrom = bundle.getString("viewFrom")
        // A key that is present but holds null is rejected just like a missing key, only with a
        // different message.
        if (__viewFrom == null) {
          throw IllegalArgumentException("Argument \"viewFrom\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"viewFrom\" is missing and does not have an android:defaultValue")
      }
      return SearchDemandEditV2FragmentArgs(__viewFrom)
    }
  }
}
