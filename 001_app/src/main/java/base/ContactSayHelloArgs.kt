package base

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.track.CallTrackParam

/**
 * Arguments of the say-hello contact dialog (style 3): the child under "childId" (the view
 * model's factory argument), "callTrackParam", and the child's "gender".
 */
data class ContactSayHelloArgs(
    val factoryArg: Long,
    val callTrackParam: CallTrackParam,
    val genderValue: Int,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactSayHelloArgs {
            bundle.classLoader = ContactSayHelloArgs::class.java.classLoader
            require(bundle.containsKey("childId")) { "Required argument \"childId\" is missing" }
            @Suppress("DEPRECATION")
            val param = bundle.getParcelable<CallTrackParam>("callTrackParam")
                ?: throw IllegalArgumentException("Required argument \"callTrackParam\" is missing")
            return ContactSayHelloArgs(bundle.getLong("childId"), param, bundle.getInt("gender"))
        }
    }
}
