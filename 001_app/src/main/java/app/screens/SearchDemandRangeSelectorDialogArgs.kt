/*
 * Rebuilds the range selector dialog's four arguments from a Bundle: an option type string plus
 * three ints. Each key is checked with containsKey before it is read, so a missing int key throws
 * IllegalArgumentException instead of silently yielding getInt's fallback of 0. Any missing key
 * stops parsing at the first one found, in declaration order.
 */
package app.screens

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchDemandRangeSelectorDialogArgs(
  val optionType: String,
  val minValue: Int,
  val maxValue: Int,
  val themeColor: Int
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SearchDemandRangeSelectorDialogArgs {
      bundle.setClassLoader(SearchDemandRangeSelectorDialogArgs::class.java.getClassLoader())
      val __optionType : String?
      if (bundle.containsKey("optionType")) {
        __optionType = bundle.getString("optionType")
        // Only the string argument can be present yet null; the int arguments have no null case to
        // reject.
        if (__optionType == null) {
          throw IllegalArgumentException("Argument \"optionType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"optionType\" is missing and does not have an android:defaultValue")
      }
      val __minValue : Int
      if (bundle.containsKey("minValue")) {
        __minValue = bundle.getInt("minValue")
      } else {
        throw IllegalArgumentException("Required argument \"minValue\" is missing and does not have an android:defaultValue")
      }
      val __maxValue : Int
      if (bundle.containsKey("maxValue")) {
        __maxValue = bundle.getInt("maxValue")
      } else {
        throw IllegalArgumentException("Required argument \"maxValue\" is missing and does not have an android:defaultValue")
      }
      val __themeColor : Int
      if (bundle.containsKey("themeColor")) {
        __themeColor = bundle.getInt("themeColor")
      } else {
        throw IllegalArgumentException("Required argument \"themeColor\" is missing and does not have an android:defaultValue")
      }
      // Values go to the constructor in declaration order, and no relation between minValue and
      // maxValue is checked here, so their order is whatever the caller stored.
      return SearchDemandRangeSelectorDialogArgs(__optionType, __minValue, __maxValue, __themeColor)
    }
  }
}
