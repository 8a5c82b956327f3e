package faceauth

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dordenix.garvelor.R

/** The face-auth confirm dialog's actions. */
class FaceAuthDirections private constructor() {
    private data class ActionToConfirm(val source: String?, val uid: String?) : NavDirections {
        override val actionId: Int = R.id.actionToConfirm

        override val arguments: Bundle
            get() = FaceAuthArgs(source, uid).toBundle()
    }

    companion object {
        /** The confirm dialog, with the same source and user. */
        fun actionToConfirm(source: String?, uid: String?): NavDirections = ActionToConfirm(source, uid)
    }
}
