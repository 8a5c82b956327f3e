package res

import android.os.Bundle
import androidx.navigation.NavDirections
import app.res.ResourceIds

/** The main graph's global actions the account screens take. */
object MainNavDirections {

    /** The face authentication notes, named by the page that asks for it. */
    fun faceAuthDirections(pageName: String?): NavDirections = object : NavDirections {
        override val actionId: Int = ResourceIds.faceAuthReadmeAction
        override val arguments: Bundle = Bundle().apply { putString("pageName", pageName) }
    }
}
