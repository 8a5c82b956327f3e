/*
 * Rebuilds a dialog's navigation arguments from a Bundle: fromBundle reads four keys in
 * declaration order and returns them as one data class. childId, actionArray and callTrackParam
 * are required, so a missing key or a stored null throws IllegalArgumentException, and the first
 * bad key stops the read. requestKey is optional and becomes null. Because actionArray is an
 * Array, the generated equals and hashCode compare it by identity, not by content.
 */
package app.dialog2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.track.CallTrackParam
import java.io.Serializable

data class CardMoreActionDialogFragmentArgs(
        val childId: Long,
        val actionArray: Array<String>,
        val callTrackParam: CallTrackParam,
        val requestKey: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardMoreActionDialogFragmentArgs {
            // Setting the class loader before any read lets the Bundle unparcel the app's own
            // classes, such as CallTrackParam.
            bundle.classLoader = CardMoreActionDialogFragmentArgs::class.java.classLoader
            val __childId : Long
            // containsKey is checked first because getLong returns 0 for a missing key, and that
            // could not be told apart from a real id of 0.
            if (bundle.containsKey("childId")) {
                __childId = bundle.getLong("childId")
            } else {
                throw IllegalArgumentException("Required argument \"childId\" is missing and does not have an android:defaultValue")
            }
            val __actionArray : Array<String>?
            if (bundle.containsKey("actionArray")) {
                __actionArray = bundle.getStringArray("actionArray")
                if (__actionArray == null) {
                    throw IllegalArgumentException("Argument \"actionArray\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"actionArray\" is missing and does not have an android:defaultValue")
            }
            val __callTrackParam : CallTrackParam?
            if (bundle.containsKey("callTrackParam")) {
                // The Parcelable or Serializable check tests the declared class, not the stored
                // value, so it gives the same answer on every call. A stored object of another
                // type fails at the cast with ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(CallTrackParam::class.java) ||
                      Serializable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
                    __callTrackParam = bundle.get("callTrackParam") as CallTrackParam?
                } else {
                    throw UnsupportedOperationException(CallTrackParam::class.java.name +
                             " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected with a different message from a
                // missing key.
                if (__callTrackParam == null) {
                    throw IllegalArgumentException("Argument \"callTrackParam\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"callTrackParam\" is missing and does not have an android:defaultValue")
            }
            // requestKey is the only optional argument here: both a missing key and a stored null
            // give null.
            val __requestKey : String?
            if (bundle.containsKey("requestKey")) {
                __requestKey = bundle.getString("requestKey")
            } else {
                __requestKey = null
            }
            return CardMoreActionDialogFragmentArgs(__childId, __actionArray, __callTrackParam,
                    __requestKey)
        }
    }
}
