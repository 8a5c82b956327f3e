/*
 * Carries the four navigation arguments of the contact-phone dialog and rebuilds them from a
 * Bundle. fromBundle reads childId, mobileResponse, info and callTrackParam in that order and
 * throws on the first one that is missing. Of the four, only mobileResponse may be null. The
 * getters expose the same values under other names, and several of them share one field: payInfo,
 * sku and userCardInfo all return info, and userId and contactsId both return childId.
 */
package app.dialog2

import android.os.Bundle
import android.os.Parcelable
import com.dordenix.garvelor.data.child.response.ChildMobileResponse
import com.dordenix.garvelor.data.payment.MonthCardDialogInfo
import com.dordenix.garvelor.data.track.CallTrackParam
import java.io.Serializable

data class ContactPhoneDialogArgs(
    val childId: Long,
    val mobileResponse: ChildMobileResponse?,
    val info: MonthCardDialogInfo,
    val callTrackParam: CallTrackParam
) : androidx.navigation.NavArgs {
    /** The names the contact-phone dialog reads these under. */
    val payInfo: MonthCardDialogInfo get() = info
    /**
     * This is null whenever mobileResponse is null, and the mobile getter inherits that null.
     */
    val phone: String? get() = mobileResponse?.showCallMobile
    /**
     * Both isCardList and shouldHideShared read the same callTrackParam.isList flag, so they can
     * never differ.
     */
    val viewFrom: String get() = callTrackParam.viewFrom
    val isCardList: Boolean get() = callTrackParam.isList
    val userId: Long get() = childId
    val sku: MonthCardDialogInfo get() = info
    val userCardInfo: MonthCardDialogInfo get() = info
    val mobile: String? get() = phone
    val contactsId: Long get() = childId
    val viewFromString: String get() = callTrackParam.viewFrom
    val shouldHideShared: Boolean get() = callTrackParam.isList

    override fun toString(): String {
        return "ContactPhoneStyle4DialogFragmentArgs(childId=" + childId + ", mobileResponse=" + mobileResponse + ", info=" + info + ", callTrackParam=" + callTrackParam + ")"
    }

    companion object Parser {
        @kotlin.jvm.JvmStatic
        fun fromBundle(bundle: Bundle): ContactPhoneDialogArgs {
            // The class loader is set before any get call, so Parcelable and Serializable values
            // are unmarshalled with the app's own classes.
            bundle.classLoader = ContactPhoneDialogArgs::class.java.classLoader
            val __childId: Long
            // A missing childId throws instead of falling back to a default value, because getLong
            // alone would silently return 0.
            if (bundle.containsKey("childId")) {
                __childId = bundle.getLong("childId")
            } else {
                throw IllegalArgumentException("Required argument \"childId\" is missing and does not have an android:defaultValue")
            }
            val __mobileResponse: ChildMobileResponse?
            if (bundle.containsKey("mobileResponse")) {
                // The check tests the declared class, not the stored value, so for a given type it
                // either always passes or always throws.
                if (Parcelable::class.java.isAssignableFrom(ChildMobileResponse::class.java) ||
                    Serializable::class.java.isAssignableFrom(ChildMobileResponse::class.java)
                ) {
                    // A key that is present but holds null is accepted here and yields a null
                    // mobileResponse. A stored value of another type fails the cast with
                    // ClassCastException.
                    __mobileResponse = bundle.get("mobileResponse") as ChildMobileResponse?
                } else {
                    throw UnsupportedOperationException(
                        ChildMobileResponse::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"mobileResponse\" is missing and does not have an android:defaultValue")
            }
            val __info: MonthCardDialogInfo
            if (bundle.containsKey("info")) {
                if (Parcelable::class.java.isAssignableFrom(MonthCardDialogInfo::class.java) ||
                    Serializable::class.java.isAssignableFrom(MonthCardDialogInfo::class.java)
                ) {
                    // Unlike mobileResponse, a present but null info is rejected with
                    // IllegalArgumentException.
                    __info = bundle.get("info") as MonthCardDialogInfo?
                        ?: throw IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(
                        MonthCardDialogInfo::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"info\" is missing and does not have an android:defaultValue")
            }
            val __callTrackParam: CallTrackParam
            if (bundle.containsKey("callTrackParam")) {
                if (Parcelable::class.java.isAssignableFrom(CallTrackParam::class.java) ||
                    Serializable::class.java.isAssignableFrom(CallTrackParam::class.java)
                ) {
                    // callTrackParam follows the same rule as info, since every derived getter on
                    // it would otherwise fail.
                    __callTrackParam = bundle.get("callTrackParam") as CallTrackParam?
                        ?: throw IllegalArgumentException("Argument \"callTrackParam\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(
                        CallTrackParam::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"callTrackParam\" is missing and does not have an android:defaultValue")
            }
            // The arguments are passed positionally in constructor order, so reordering the
            // properties means reordering this call too.
            return ContactPhoneDialogArgs(
                __childId,
                __mobileResponse,
                __info,
                __callTrackParam
            )
        }
    }
}
