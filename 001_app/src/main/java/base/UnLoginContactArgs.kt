package base

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the not-logged-in contact prompt: the child to contact under "userId" and the page
 * it opened from under "viewFrom".
 */
data class UnLoginContactArgs(
    val userId: Long,
    val viewFrom: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UnLoginContactArgs {
            bundle.classLoader = UnLoginContactArgs::class.java.classLoader
            require(bundle.containsKey("userId")) { "Required argument \"userId\" is missing" }
            val viewFrom = bundle.getString("viewFrom")
                ?: throw IllegalArgumentException("Required argument \"viewFrom\" is missing")
            return UnLoginContactArgs(bundle.getLong("userId"), viewFrom)
        }
    }
}
