/*
 * Holds three navigation arguments (an Int type, a Long childId and a CallTrackParam) and rebuilds
 * them from a Bundle. fromBundle reads the keys in order and throws IllegalArgumentException as
 * soon as one is absent. equals and hashCode use all three values, so two instances read from the
 * same bundle compare equal and hash alike.
 */
package app.feed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.track.CallTrackParam
import java.io.Serializable

class ChildCallTrackArgs(
    val type: Int,
    val childId: Long,
    val callTrackParam: CallTrackParam
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ChildCallTrackArgs

        if (type != other.type) return false
        if (childId != other.childId) return false
        if (callTrackParam != other.callTrackParam) return false

        return true
    }

    /**
     * Starts from type and folds in each field with multiplier 31; for type 1, childId 2 and a
     * param hash h, the result is 31*(31*1+2)+h = 1023+h.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + childId.hashCode()
        result = 31 * result + callTrackParam.hashCode()
        return result
    }

    override fun toString(): String {
        return "PayNormalSuccessFragmentArgs(type=$type, childId=$childId, callTrackParam=$callTrackParam)"
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ChildCallTrackArgs {
            // Sets the bundle's class loader so a Parcelable or Serializable CallTrackParam can be
            // rebuilt with this app's classes.
            bundle.classLoader = ChildCallTrackArgs::class.java.classLoader
            val __type: Int
            if (bundle.containsKey("type")) {
                __type = bundle.getInt("type")
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val __childId: Long
            if (bundle.containsKey("childId")) {
                __childId = bundle.getLong("childId")
            } else {
                throw IllegalArgumentException("Required argument \"childId\" is missing and does not have an android:defaultValue")
            }
            val __callTrackParam: CallTrackParam
            if (bundle.containsKey("callTrackParam")) {
                // This check holds only if CallTrackParam implements Parcelable or Serializable;
                // otherwise it throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(CallTrackParam::class.java) || Serializable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
                    // A key that is present but holds null is still rejected, because the argument
                    // is non-null.
                    __callTrackParam = bundle.get("callTrackParam") as CallTrackParam? ?: throw IllegalArgumentException("Argument \"callTrackParam\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(CallTrackParam::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"callTrackParam\" is missing and does not have an android:defaultValue")
            }
            return ChildCallTrackArgs(__type, __childId, __callTrackParam)
        }
    }

}
