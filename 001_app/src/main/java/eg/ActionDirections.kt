package eg

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dordenix.garvelor.R
import com.dordenix.garvelor.data.user.UserStatus

/** The festival home's sign-in prompts before a contact: by the child's id, or by the parent's status. */
object ActionDirections {
    /** The not-logged-in contact prompt for the child userId, opened from viewFrom. */
    fun toContactBind(userId: Long, viewFrom: String): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.unLoginContactDialogFragment
        override val arguments: Bundle = Bundle().apply {
            putLong("userId", userId)
            putString("viewFrom", viewFrom)
        }
    }

    /** The login / bind-mobile prompt for the parent's userStatus, opened from viewFrom. */
    fun toOtherBind(viewFrom: String, userStatus: UserStatus, bindMobile: Boolean): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.perfectInfoDialogFragment
        override val arguments: Bundle = Bundle().apply {
            putSerializable("userStatus", userStatus)
            putBoolean("bindMobile", bindMobile)
            putString("viewFrom", viewFrom)
        }
    }
}
