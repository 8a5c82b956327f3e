package promise

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * RealNameEditFragment's navigation arguments: the page the real-name flow was opened from, passed
 * under "from" by RealNameAuthFragmentDirections.actionEditRealName.
 */
data class PaymentResultEvent(
    val source: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentResultEvent {
            bundle.setClassLoader(PaymentResultEvent::class.java.classLoader)
            val source = bundle.getString("from")
                ?: throw IllegalArgumentException("Required argument \"from\" is missing or null.")
            return PaymentResultEvent(source)
        }
    }
}
