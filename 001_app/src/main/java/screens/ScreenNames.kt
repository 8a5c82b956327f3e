package screens

/** The screen names that PageTracker records: the activity's class name, as the analytics SDK names pages. */
object ScreenNames {
    const val SPLASH_MINI_APP = "com.dordenix.garvelor.ui.miniapp.SplashMiniAppActivity"
}
