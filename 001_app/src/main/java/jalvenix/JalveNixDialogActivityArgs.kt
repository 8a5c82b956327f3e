/*
 * Converts one required dialog-info argument between a navigation Bundle and a typed object.
 * toBundle stores the value under the key "videoDialogInfo" as Parcelable or Serializable,
 * depending on which interface the class implements. fromBundle reads the value back from the same
 * key. It throws when the key is missing, the value is null, or the class implements neither
 * interface.
 */
package jalvenix

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordenix.garvelor.ui.supreme.JalveNixDialogInfo
import java.io.Serializable

data class JalveNixDialogActivityArgs(
    val videoDialogInfo: JalveNixDialogInfo
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class that implements both interfaces is stored as
        // Parcelable. The check tests the class, not the instance, so every value takes the same
        // branch.
        if (Parcelable::class.java.isAssignableFrom(JalveNixDialogInfo::class.java)) {
            result.putParcelable("videoDialogInfo", this.videoDialogInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(JalveNixDialogInfo::class.java)) {
            result.putSerializable("videoDialogInfo", this.videoDialogInfo as Serializable)
        } else {
            throw UnsupportedOperationException(JalveNixDialogInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JalveNixDialogActivityArgs {
            // Without the app class loader, the bundle may fail to find JalveNixDialogInfo
            // when it unparcels the value.
            bundle.classLoader = JalveNixDialogActivityArgs::class.java.classLoader
            // Declared nullable because Bundle.get returns a nullable value; it is known to be
            // non-null once the checks below pass.
            val __videoDialogInfo : JalveNixDialogInfo?
            if (bundle.containsKey("videoDialogInfo")) {
                if (Parcelable::class.java.isAssignableFrom(JalveNixDialogInfo::class.java) ||
                    Serializable::class.java.isAssignableFrom(JalveNixDialogInfo::class.java)) {
                    __videoDialogInfo = bundle.get("videoDialogInfo") as JalveNixDialogInfo?
                } else {
                    throw UnsupportedOperationException(JalveNixDialogInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected the same way as a missing key.
                if (__videoDialogInfo == null) {
                    throw IllegalArgumentException("Argument \"videoDialogInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"videoDialogInfo\" is missing and does not have an android:defaultValue")
            }
            return JalveNixDialogActivityArgs(__videoDialogInfo)
        }
    }
}
