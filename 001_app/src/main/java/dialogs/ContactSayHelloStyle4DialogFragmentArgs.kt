/*
 * Reads the say-hello dialog's three arguments from a navigation Bundle, throwing
 * IllegalArgumentException when any of them is missing.
 */
package dialogs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.payment.MonthCardDialogInfo
import com.dordenix.garvelor.data.track.CallTrackParam

/**
 * Arguments of the say-hello contact dialog (style 4): the child under "childId",
 * "callTrackParam", and the month-card sheet's info (level, balance) under "info".
 */
data class ContactSayHelloStyle4DialogFragmentArgs(
    val contact: Long,
    val trackParam: CallTrackParam,
    val userInfo: MonthCardDialogInfo,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactSayHelloStyle4DialogFragmentArgs {
            bundle.classLoader = ContactSayHelloStyle4DialogFragmentArgs::class.java.classLoader
            // childId is a primitive long, so its presence is checked by key; getLong on its own
            // would silently return 0 for a missing key.
            require(bundle.containsKey("childId")) { "Required argument \"childId\" is missing" }
            @Suppress("DEPRECATION")
            val param = bundle.getParcelable<CallTrackParam>("callTrackParam")
                ?: throw IllegalArgumentException("Required argument \"callTrackParam\" is missing")
            @Suppress("DEPRECATION")
            val info = bundle.getParcelable<MonthCardDialogInfo>("info")
                ?: throw IllegalArgumentException("Required argument \"info\" is missing")
            // The value under the childId key becomes the contact property, so the property name
            // differs from the key.
            return ContactSayHelloStyle4DialogFragmentArgs(bundle.getLong("childId"), param, info)
        }
    }
}
