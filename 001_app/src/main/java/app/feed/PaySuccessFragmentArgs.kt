/*
 * Rebuilds the arguments of the pay-success destination from a Bundle and rejects any bundle that
 * lacks one of its four keys, since none of them has a default value. The values are read in
 * declaration order, and each read comes after its presence check.
 */
package app.feed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.track.CallTrackParam
import java.io.Serializable

data class PaySuccessFragmentArgs(
    public val type: Int,
    public val childId: Long,
    public val vipLevel: Int,
    public val callTrackParam: CallTrackParam
) : NavArgs {

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): PaySuccessFragmentArgs {
            // Sets the class loader first so that the stored CallTrackParam can be unmarshalled
            // with this app's classes.
            bundle.setClassLoader(PaySuccessFragmentArgs::class.java.classLoader)
            // The containsKey checks are needed because getInt and getLong return 0 for a missing
            // key, which could not be told apart from a real 0.
            if (!bundle.containsKey("type")) {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val type = bundle.getInt("type")
            if (!bundle.containsKey("childId")) {
                throw IllegalArgumentException("Required argument \"childId\" is missing and does not have an android:defaultValue")
            }
            val childId = bundle.getLong("childId")
            if (!bundle.containsKey("vipLevel")) {
                throw IllegalArgumentException("Required argument \"vipLevel\" is missing and does not have an android:defaultValue")
            }
            val vipLevel = bundle.getInt("vipLevel")
            if (!bundle.containsKey("callTrackParam")) {
                throw IllegalArgumentException("Required argument \"callTrackParam\" is missing and does not have an android:defaultValue")
            }
            // This checks the class, not the stored value, so for a given build it either always
            // passes or always throws.
            if (!Parcelable::class.java.isAssignableFrom(CallTrackParam::class.java) &&
                !Serializable::class.java.isAssignableFrom(CallTrackParam::class.java)
            ) {
                throw UnsupportedOperationException(CallTrackParam::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null still fails here, because the property is
            // non-null.
            val callTrackParam = bundle.get("callTrackParam") as CallTrackParam?
                ?: throw IllegalArgumentException("Argument \"callTrackParam\" is marked as non-null but was passed a null value.")
            return PaySuccessFragmentArgs(
                type = type,
                childId = childId,
                vipLevel = vipLevel,
                callTrackParam = callTrackParam,
            )
        }
    }

}
