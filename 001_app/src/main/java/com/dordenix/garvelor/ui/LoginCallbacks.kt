/*
 * Implements the login fragment's listener for the main activity. It turns each login outcome into
 * an activity or view model call, navigation, or a launch of the code login activity. The failure
 * and fallback paths share launchLoginCodeActivity, which passes the fragment's mobile and auth
 * flag along with the activity's result launcher. Navigation and finishing run in lifecycle-gated
 * coroutines, so they wait until the activity reaches the needed state.
 */
package com.dordenix.garvelor.ui

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.ext.navigateToDestination
import app.res.ResourceIds
import com.dordenix.garvelor.ui.login.LoginCodeActivity
import com.dordenix.garvelor.ui.login.LoginFragment2
import app.error.ErrorReporter
import java.util.UUID

class LoginCallbacks(
    private val activity: MainActivity,
    private val loginFragment: LoginFragment2
) : LoginFragment2.LoginListener {


    override fun onFallbackToLogin(viewFrom: String) {
        launchLoginCodeActivity(viewFrom)
    }

    override fun onAliTokenLogin(aliToken: String) {
        activity.requestLoginByAliToken(
            token = aliToken,
            phone = loginFragment.mobile
        )
    }

    override fun onAutoLogin(viewFrom: String) {
        // If saving the source fails, the error is reported and swallowed, so the callback still
        // returns normally.
        try {
            activity.mainViewModel.saveSource("autoLogin")
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    override fun onActionClickFail(viewFrom: String) {
        activity.lifecycleScope.launchWhenCreated {
            loginFragment.finishLogin()
            activity.navController.navigateToDestination(
                ResourceIds.loginDestination
            )

            launchLoginCodeActivity(viewFrom)
        }
    }

    override fun onActionStartFail(viewFrom: String) {
        // Posts a fragment result under this key before any navigation, for whichever listener is
        // registered for it.
        activity.supportFragmentManager.setFragmentResult(
            "NOT_AUTO_SHOW_DIRECT_LOGIN",
            bundleOf("NOT_AUTO_SHOW_DIRECT_LOGIN" to true)
        )
        activity.lifecycleScope.launchWhenStarted {
            if (loginFragment.isAuthNeeded) {
                activity.navController.navigateToDestination(ResourceIds.loginDestination)
            } else {
                launchLoginCodeActivity(viewFrom)
            }
        }
    }

    override fun onActionCancel() {
        activity.lifecycleScope.launchWhenCreated {
            activity.navController.currentDestination?.let {
                // The activity finishes only when cancel happens on the entry destination;
                // anywhere else nothing happens.
                if (it.id == ResourceIds.entryDestination) {
                    activity.finish()
                }
            }
        }
    }

    fun launchLoginCodeActivity(viewFrom: String) {
        LoginCodeActivity.toLoginMobileActivity(
            activity = activity,
            session = UUID.randomUUID().toString(),
            viewFrom = viewFrom,
            registerToken = loginFragment.mobile,
            loginByCodeResult = activity.loginLauncher,
            isFromLogin = loginFragment.isAuthNeeded
        )
    }

}
