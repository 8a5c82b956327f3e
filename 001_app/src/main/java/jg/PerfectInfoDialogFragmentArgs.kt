package jg

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.user.UserStatus

/**
 * Arguments of the perfect-info (login / bind-mobile / fill-in) prompt: the parent's "userStatus",
 * whether the login goes through binding a mobile ("bindMobile"), and the page it opened from
 * ("viewFrom").
 */
data class PerfectInfoDialogFragmentArgs(
    val userStatus: UserStatus,
    val bindMobile: Boolean,
    val viewFrom: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PerfectInfoDialogFragmentArgs {
            bundle.classLoader = PerfectInfoDialogFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val status = bundle.getSerializable("userStatus") as UserStatus?
                ?: throw IllegalArgumentException("Required argument \"userStatus\" is missing")
            val viewFrom = bundle.getString("viewFrom")
                ?: throw IllegalArgumentException("Required argument \"viewFrom\" is missing")
            return PerfectInfoDialogFragmentArgs(status, bundle.getBoolean("bindMobile"), viewFrom)
        }
    }
}
