/*
 * Carries one required UserInfoReason navigation argument and rebuilds it from a Bundle.
 * fromBundle reads the reasonItem key and checks that the UserInfoReason type is Parcelable or
 * Serializable. It rejects a missing key or a null value with IllegalArgumentException. Equality
 * and the hash depend only on reasonItem.
 */
package app.profile.setting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.UserInfoReason
import java.io.Serializable

class CollectItemReasonArgs constructor(
    val reasonItem: UserInfoReason
) : NavArgs {

    /**
     * Two instances are equal when their reasonItem values are equal by UserInfoReason's own
     * equals, matching hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CollectItemReasonArgs) {
            return false
        }
        if (this.reasonItem != other.reasonItem) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return this.reasonItem.hashCode()
    }

    override fun toString(): String {
        return "ProfileCollectItemReasonFragmentArgs(reasonItem=" + this.reasonItem + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CollectItemReasonArgs {
            // Setting the class loader first lets the Bundle resolve UserInfoReason's class when
            // the stored value is read.
            bundle.classLoader = CollectItemReasonArgs::class.java.classLoader
            val reasonItem: UserInfoReason?
            if (bundle.containsKey("reasonItem")) {
                // This tests the declared type, not the stored value. If UserInfoReason were
                // neither Parcelable nor Serializable, a present key would still throw
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(UserInfoReason::class.java)
                    || Serializable::class.java.isAssignableFrom(UserInfoReason::class.java)
                ) {
                    reasonItem = bundle.get("reasonItem") as UserInfoReason?
                } else {
                    throw UnsupportedOperationException(UserInfoReason::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (reasonItem == null) {
                    throw IllegalArgumentException("Argument \"reasonItem\" is marked as non-null but was passed a null value.")
                } else {
                    return CollectItemReasonArgs(
                        reasonItem
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"reasonItem\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
