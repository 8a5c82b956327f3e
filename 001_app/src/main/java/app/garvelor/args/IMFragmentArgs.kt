/*
 * Rebuilds an IM screen's navigation arguments from a Bundle. userId and callTrackParam are
 * required and throw IllegalArgumentException when missing or null. sessionType and helloType fall
 * back to defaults, and the data class only carries the four validated values.
 */
package app.garvelor.args

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.track.CallTrackParam
import java.io.Serializable

@StabilityInferred(parameters = 1)
data class IMFragmentArgs(
    val userId: Long,
    val callTrackParam: CallTrackParam,
    val sessionType: Int,
    val helloType: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IMFragmentArgs {
            // Sets the class loader before any read so the custom CallTrackParam object in the
            // bundle can be unmarshalled.
            bundle.classLoader = IMFragmentArgs::class.java.classLoader
            val userId = if (bundle.containsKey("userId")) bundle.getLong("userId") else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            val callTrackParam = if (bundle.containsKey("callTrackParam")) {
                // Only Parcelable or Serializable types are accepted before the cast below; any
                // other type throws UnsupportedOperationException.
                if (!Parcelable::class.java.isAssignableFrom(CallTrackParam::class.java) &&
                    !Serializable::class.java.isAssignableFrom(CallTrackParam::class.java)
                ) {
                    throw UnsupportedOperationException(
                        CallTrackParam::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                bundle.get("callTrackParam") as CallTrackParam? ?: throw IllegalArgumentException("Argument \"callTrackParam\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"callTrackParam\" is missing and does not have an android:defaultValue")
            }
            // A missing key gives sessionType 1; a present key is read as an Int.
            val sessionType = if (bundle.containsKey("sessionType")) bundle.getInt("sessionType") else 1
            val helloType = if (bundle.containsKey("helloType")) {
                // A present but null helloType throws, while a missing key falls back to an empty
                // string.
                bundle.getString("helloType") ?: throw IllegalArgumentException("Argument \"helloType\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            return IMFragmentArgs(userId, callTrackParam, sessionType, helloType)
        }
    }
}
