/*
 * Rebuilds the new-message dialog's session array from a navigation Bundle.
 */
package dialogs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.im.IMSession

/**
 * Arguments of the new-message dialog: the sessions under "sessions".
 */
data class IMNewMessageArgs(val sessions: Array<IMSession>) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IMNewMessageArgs {
            bundle.classLoader = IMNewMessageArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val array = bundle.getParcelableArray("sessions")
                ?: throw IllegalArgumentException("Required argument \"sessions\" is missing")
            // getParcelableArray returns a Parcelable array, so each element is cast into a new
            // typed IMSession array; an element of any other type throws ClassCastException.
            return IMNewMessageArgs(Array(array.size) { array[it] as IMSession })
        }
    }
}
