package converter

import com.dordenix.garvelor.data.child.FaceAuthStatus

object FaceStatusConverter {
    /**
     * The prompt a stored face status asks for. The statuses the app and its backend know (0 none,
     * 1 submitted by face/verified) ask for neither, and no other status is named anywhere, so
     * every status gives null.
     */
    @Suppress("UNUSED_PARAMETER")
    fun convert(faceStatus: Int): FaceAuthStatus? = null
}
