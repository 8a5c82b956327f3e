/*
 * Sends a register analytics event from a fragment, tagged with the signup session and view-from
 * values of the given register info.
 */
package app.ui.register

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.data.repository.SensorsAnalytics
import app.register.RegisterInfo

fun Fragment.trackRegister(event:String, registerUser: RegisterInfo, vararg pairs:Pair<String, Any?>) {
    // The send is delayed until the fragment's lifecycle has reached CREATED.
    lifecycleScope.launchWhenCreated {
        val argument: MutableMap<String, Any> = mutableMapOf(
                "signupSession" to (registerUser.registerSession ?: ""),
                "viewFromString" to (registerUser.viewFrom ?: ""),
        )
        // Pairs with null values are dropped, and an extra pair with a base key's name overwrites
        // that key.
        pairs.filter { it.second != null }
                .forEach {
                    argument[it.first] = it.second!!
                }
        SensorsAnalytics.track(event, argument)
    }
}
