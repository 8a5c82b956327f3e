/*
 * Rebuilds the call-help screen's navigation arguments from a Bundle. Both a Long userId and a
 * non-null CallTrackParam are required. fromBundle checks each key in turn and throws
 * IllegalArgumentException when a key is absent or the param is null, so callers must put both
 * keys before navigating.
 */
package app.feed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.track.CallTrackParam
import java.io.Serializable

data class CallHelpFragmentArgs(
    val userId: Long,
    val callTrackParam: CallTrackParam
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CallHelpFragmentArgs {
            // Set before any read, so a stored CallTrackParam can be unmarshalled with the app's
            // own classes.
            bundle.classLoader = CallHelpFragmentArgs::class.java.classLoader
            val __userId : Long
            if (bundle.containsKey("userId")) {
                __userId = bundle.getLong("userId")
            } else {
              throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            val __callTrackParam : CallTrackParam?
            if (bundle.containsKey("callTrackParam")) {
                // This checks only the declared class, not the stored value. If CallTrackParam
                // implements neither interface, every bundle holding the key throws here.
                if (Parcelable::class.java.isAssignableFrom(CallTrackParam::class.java) || Serializable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
                    // A stored value of another type fails this cast with ClassCastException.
                    __callTrackParam = bundle.get("callTrackParam") as CallTrackParam?
                } else {
                  throw UnsupportedOperationException(CallTrackParam::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__callTrackParam == null) {
                  throw IllegalArgumentException("Argument \"callTrackParam\" is marked as non-null but was passed a null value.")
                }
            } else {
              throw IllegalArgumentException("Required argument \"callTrackParam\" is missing and does not have an android:defaultValue")
            }
            return CallHelpFragmentArgs(__userId, __callTrackParam)
        }
    }
}
