package tracking

import app.data.repository.SensorsAnalytics

/** Records that a screen was shown, as the analytics SDK's page view ($AppViewScreen). */
object PageTracker {
    fun bind(screenName: String) = SensorsAnalytics.track("\$AppViewScreen", "\$screen_name" to screenName)
}
