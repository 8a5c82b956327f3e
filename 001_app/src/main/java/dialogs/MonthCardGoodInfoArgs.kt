/*
 * fromBundle rebuilds the arguments from a navigation Bundle. "response" is required and must be a
 * MonthCardGoodInfoResponse; source, prefill, fromSource and fromParams fall back to 0, false,
 * empty text and null when they are absent.
 */
package dialogs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.payment.response.MonthCardGoodInfoResponse

/**
 * Arguments of the month-card goods dialog, under the keys the dialog reads them by.
 */
data class MonthCardGoodInfoArgs(
    val response: MonthCardGoodInfoResponse,
    val source: Int = 0,
    val prefill: Boolean = false,
    val fromSource: String = "",
    val fromParams: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MonthCardGoodInfoArgs {
            // The class loader is set first so that the response can be unmarshalled with the
            // app's classes.
            bundle.classLoader = MonthCardGoodInfoArgs::class.java.classLoader
            // With the untyped get, a missing key and a value of another type both end in the
            // throw.
            @Suppress("DEPRECATION")
            val response = bundle.get("response") as? MonthCardGoodInfoResponse
                ?: throw IllegalArgumentException("Required argument \"response\" is missing")
            return MonthCardGoodInfoArgs(
                response,
                bundle.getInt("source"),
                bundle.getBoolean("prefill"),
                bundle.getString("fromSource") ?: "",
                bundle.getString("fromParams"),
            )
        }
    }
}
