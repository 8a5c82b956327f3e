package base

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The one-day history's arguments, as the date filter sends them: the page it was opened from
 * ("pageType") and the day picked ("dateTime", epoch milliseconds).
 */
data class SingleDayHistoryArgs(
  val pageType: String,
  val day: Long
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SingleDayHistoryArgs {
      bundle.setClassLoader(SingleDayHistoryArgs::class.java.getClassLoader())
      return SingleDayHistoryArgs(bundle.getString("pageType").orEmpty(), bundle.getLong("dateTime"))
    }
  }
}
