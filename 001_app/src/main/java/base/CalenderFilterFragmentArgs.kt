package base

import android.os.Bundle
import androidx.navigation.NavArgs

/** The date filter's argument: the page it was opened from ("pageType"), which it tracks and passes on. */
data class CalenderFilterFragmentArgs(
  val pageType: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CalenderFilterFragmentArgs {
      bundle.setClassLoader(CalenderFilterFragmentArgs::class.java.getClassLoader())
      return CalenderFilterFragmentArgs(bundle.getString("pageType").orEmpty())
    }
  }
}
