package ig

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.child.ContactCount
import com.dordenix.garvelor.data.track.CallTrackParam

/**
 * Arguments of the contact-phone dialog (style 1): "childId", the contact slots left
 * ("contactCount", may be absent), a number already unlocked ("mobile", may be absent), where it
 * was opened from ("viewFrom") and whether from a list ("isList", default true).
 */
data class ContactNavArgs(
    val childId: Long,
    val contactCount: ContactCount?,
    val cachedMobile: String?,
    val source: String,
    val fromList: Boolean,
) : NavArgs {
    /** The track param the contact's unlock and its events go with. */
    val callTrackParam: CallTrackParam get() = CallTrackParam(viewFrom = source, isList = fromList)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactNavArgs {
            bundle.classLoader = ContactNavArgs::class.java.classLoader
            require(bundle.containsKey("childId")) { "Required argument \"childId\" is missing" }
            @Suppress("DEPRECATION")
            val count = bundle.getParcelable<ContactCount>("contactCount")
            val source = bundle.getString("viewFrom")
                ?: throw IllegalArgumentException("Required argument \"viewFrom\" is missing")
            return ContactNavArgs(
                bundle.getLong("childId"), count, bundle.getString("mobile"), source,
                bundle.getBoolean("isList", true)
            )
        }
    }
}
