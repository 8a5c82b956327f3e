/*
 * Both functions let code that holds only a Fragment or Activity reach MainActivity's login
 * members, and each yields null or does nothing when the host is not a MainActivity.
 */
package app.ui

import android.app.Activity
import androidx.fragment.app.Fragment
import com.dordenix.garvelor.ui.MainActivity
import com.dordenix.garvelor.ui.login.LoginFragment2

fun getLoginHost(fragment: Fragment): LoginFragment2? =
    (fragment.activity as? MainActivity)?.loginViewModel

fun navigateFrom(
    activity: Activity?,
    from: String,
    mobile: String? = null,
    token: String? = null,
    showDialog: Boolean = true,
) {
    if (activity is MainActivity) {
        activity.toDirectLogin(from, mobile, token)
    }
}
