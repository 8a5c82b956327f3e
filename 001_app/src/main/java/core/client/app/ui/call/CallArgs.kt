package core.client.app.ui.call

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.track.CallTrackParam
import kotlinx.parcelize.Parcelize

/**
 * Arguments of the call dialog: the child to call with the track parameter its number is asked
 * with ("callInfo"), the page it opened from ("viewFrom") and whether that page is a list
 * ("isListPage").
 */
data class CallArgs(
    val callInfo: CallInfo,
    val viewFrom: String,
    val isListPage: Boolean,
) : NavArgs {

    /** The child to call and the track parameter of the call. */
    @Parcelize
    data class CallInfo(val childId: Long, val callTrackParam: CallTrackParam) : Parcelable

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CallArgs {
            bundle.classLoader = CallArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val info = bundle.getParcelable<CallInfo>("callInfo")
                ?: throw IllegalArgumentException("Required argument \"callInfo\" is missing")
            val viewFrom = bundle.getString("viewFrom")
                ?: throw IllegalArgumentException("Required argument \"viewFrom\" is missing")
            return CallArgs(info, viewFrom, bundle.getBoolean("isListPage"))
        }
    }
}
