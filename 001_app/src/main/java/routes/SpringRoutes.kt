package routes

import androidx.navigation.NavDirections
import app.res.NavActions
import com.dordenix.garvelor.data.track.CallTrackParam

/** Where the spring-festival home's cards lead. */
object SpringRoutes {
    /** A child's detail, opened from viewFrom. */
    fun buildChildRoute(childId: Long, viewFrom: String): NavDirections =
        NavActions.childDetail(childId, CallTrackParam(viewFrom, isList = false))

    /** Face verification from pageName: straight to it when forced, else its readme first. */
    fun buildRouteWithFlag(force: Boolean, pageName: String, viewFrom: String): NavDirections =
        if (force) NavActions.startFaceAuth(viewFrom) else NavActions.faceAuthReadme(viewFrom, pageName)
}
