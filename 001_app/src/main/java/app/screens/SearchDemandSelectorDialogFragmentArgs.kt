/*
 * Reads the selector dialog's type, sex and selected array from a Bundle, throwing
 * IllegalArgumentException for any absent key. Unlike the int keys, selected may map to null: the
 * key must exist, but its value is kept as a nullable IntArray.
 */
package app.screens

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchDemandSelectorDialogFragmentArgs(
  val type: Int,
  val sex: Int,
  val selected: IntArray?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SearchDemandSelectorDialogFragmentArgs {
      bundle.setClassLoader(SearchDemandSelectorDialogFragmentArgs::class.java.getClassLoader())
      val __type : Int
      if (bundle.containsKey("type")) {
        __type = bundle.getInt("type")
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      val __sex : Int
      if (bundle.containsKey("sex")) {
        __sex = bundle.getInt("sex")
      } else {
        throw IllegalArgumentException("Required argument \"sex\" is missing and does not have an android:defaultValue")
      }
      // No null check follows, so a key stored with a null array yields selected == null rather
      // than an exception.
      val __selected : IntArray?
      if (bundle.containsKey("selected")) {
        __selected = bundle.getIntArray("selected")
      } else {
        throw IllegalArgumentException("Required argument \"selected\" is missing and does not have an android:defaultValue")
      }
      return SearchDemandSelectorDialogFragmentArgs(__type, __sex, __selected)
    }
  }
}
