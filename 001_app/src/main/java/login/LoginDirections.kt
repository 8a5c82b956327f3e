/*
 * Builds the navigation action from the login screen to the code screen. The factory captures the
 * phone number, session, origin, type and optional register token. The action's arguments Bundle
 * carries these under string keys, which the destination has to read back under the same names.
 */
package login

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import app.res.ResourceIds

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
class LoginDirections private constructor() {
    private data class ActionLoginToCode(val mobile: String, val session: String, val viewFrom: String,
            val type: kotlin.Int, val registerToken: String?) : NavDirections {
        override val actionId: kotlin.Int get() = ResourceIds.action_login_to_code

        /**
         * A fresh Bundle is built on each read; a null registerToken is stored as a null string
         * under its key.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("mobile", this.mobile)
            result.putString("session", this.session)
            result.putInt("type", this.type)
            result.putString("registerToken", this.registerToken)
            result.putString("viewFrom", this.viewFrom)
            return result
        }
    }

    companion object {
        @CheckResult
        fun actionLoginToCode(
            mobile: String,
            session: String,
            viewFrom: String,
            type: Int = 0,
            registerToken: String? = null
        ): NavDirections = ActionLoginToCode(mobile, session, viewFrom, type, registerToken)
    }
}
