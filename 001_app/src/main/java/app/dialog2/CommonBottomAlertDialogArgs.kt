/*
 * Rebuilds the bottom alert dialog's single required argument from a navigation Bundle. fromBundle
 * sets the bundle's class loader, checks that the dialogInfo key is present, confirms that
 * CommonBottomAlertData is Parcelable or Serializable, and then casts the stored value and rejects
 * null. Each failure throws an exception; no default value is ever substituted.
 */
package app.dialog2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordenix.garvelor.ui.dialog.CommonBottomAlertData
import java.io.Serializable

public data class CommonBottomAlertDialogArgs(
  public val dialogInfo: CommonBottomAlertData,
) : NavArgs {
  override fun toString(): String = "CommonAlertBottomDialogFragmentArgs(dialogInfo=$dialogInfo)"

  public companion object {
    @Suppress("CAST_NEVER_SUCCEEDS")
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CommonBottomAlertDialogArgs {
      // The class loader has to be set before reading so that the Bundle can instantiate this
      // app's own classes when it unparcels the stored object.
      bundle.classLoader = CommonBottomAlertDialogArgs::class.java.classLoader
      val __dialogInfo : CommonBottomAlertData?
      if (bundle.containsKey("dialogInfo")) {
        if (Parcelable::class.java.isAssignableFrom(CommonBottomAlertData::class.java) ||
            Serializable::class.java.isAssignableFrom(CommonBottomAlertData::class.java)) {
          // A stored value of some other type fails this cast with ClassCastException rather than
          // the IllegalArgumentException below.
          __dialogInfo = bundle.get("dialogInfo") as CommonBottomAlertData?
        } else {
          throw UnsupportedOperationException(CommonBottomAlertData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__dialogInfo == null) {
          throw IllegalArgumentException("Argument \"dialogInfo\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"dialogInfo\" is missing and does not have an android:defaultValue")
      }
      return CommonBottomAlertDialogArgs(__dialogInfo)
    }
  }
}
