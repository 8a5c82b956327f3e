package app.ui

import androidx.fragment.app.Fragment
import app.data.repository.SensorsAnalytics
import app.register.RegisterInfo

/**
 * Opens the login of MainActivity from [fragment] for the register's answers so far (its session,
 * matching children, where it came from); [trackPairs] are sent with the step's analytics event.
 */
fun startLogin(fragment: Fragment, step: String, info: RegisterInfo, vararg trackPairs: Pair<String, Any?>) {
    SensorsAnalytics.track(step, *trackPairs)
    getLoginHost(fragment)?.showLogin(info.registerSession, false, info.matchChildCount, null, info.viewFrom ?: step)
}
