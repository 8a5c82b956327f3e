/*
 * Carries a child id and a CallTrackParam for a destination and rebuilds them from a Bundle.
 * fromBundle reads childId, then fetches callTrackParam through the untyped Bundle.get and casts
 * it. It throws IllegalArgumentException when either key is absent or the param is null.
 */
package app.dialog2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs

import com.dordenix.garvelor.data.track.CallTrackParam

import java.io.Serializable

data class SecondCollectGuideFragmentArgs(
    val childId: Long,
    val callTrackParam: CallTrackParam
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SecondCollectGuideFragmentArgs {
            bundle.setClassLoader(SecondCollectGuideFragmentArgs::class.java.classLoader)
            val __childId : Long
            if (bundle.containsKey("childId")) {
                __childId = bundle.getLong("childId")
            } else {
                throw IllegalArgumentException("Required argument \"childId\" is missing and does not have an android:defaultValue")
            }
            val __callTrackParam : CallTrackParam?
            if (bundle.containsKey("callTrackParam")) {
                // The check looks at the declared class, not the stored value. If CallTrackParam
                // implemented neither interface, every call that carries this key would throw
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(CallTrackParam::class.java) ||
                        Serializable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
                    @Suppress("DEPRECATION")
                    __callTrackParam = bundle.get("callTrackParam") as CallTrackParam?
                } else {
                    throw UnsupportedOperationException(CallTrackParam::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__callTrackParam == null) {
                    throw IllegalArgumentException("Argument \"callTrackParam\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"callTrackParam\" is missing and does not have an android:defaultValue")
            }
            return SecondCollectGuideFragmentArgs(__childId, __callTrackParam)
        }
    }
}
