/*
 * Hosts the mobile-login flow: on creation it installs the agreement navigation graph in the
 * layout's nav host and hands the start destination the intent extras. The companion's launcher is
 * the only shown way those extras are built, from LoginMobileFragmentArgs, and it starts the
 * activity for a result so the outcome goes back to the caller's launcher.
 */
package com.dordenix.garvelor.ui.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.dordenix.garvelor.R
import dagger.hilt.android.AndroidEntryPoint
import login.LoginMobileFragmentArgs

@AndroidEntryPoint
class LoginCodeActivity: Hilt_LoginCodeActivity(R.layout.activity_mobile_login){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        // The extras become the start destination's arguments, so a start without them gives the
        // graph no arguments.
        navController.setGraph(R.navigation.agreement, intent.extras)
    }

    companion object {
        fun toLoginMobileActivity(activity: ComponentActivity, session: String, viewFrom: String, registerToken: String?, loginByCodeResult: ActivityResultLauncher<Intent>, isFromLogin: Boolean) {
            // Waits until the calling activity is at least created before it builds and launches
            // the intent.
            activity.lifecycleScope.launchWhenCreated {
                val intent = Intent(activity, LoginCodeActivity::class.java)
                val args = LoginMobileFragmentArgs(session, viewFrom, isFromLogin, registerToken).toBundle()
                intent.putExtras(args)
                loginByCodeResult.launch(intent)
            }
        }
    }
}
