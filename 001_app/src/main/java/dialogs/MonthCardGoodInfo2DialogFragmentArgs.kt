/*
 * Rebuilds the style-2 month-card goods dialog's arguments from a navigation Bundle. Only goodInfo
 * is required; every other value falls back to a default.
 */
package dialogs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.payment.response.MonthCardGoodInfoResponse

/**
 * Arguments of the month-card goods dialog (style 2), under the keys the dialog reads them by.
 */
data class MonthCardGoodInfo2DialogFragmentArgs(
    val goodInfo: MonthCardGoodInfoResponse,
    val childId: Long = -1L,
    val entryType: Int = 0,
    val selectedIndex: Int = 0,
    val showToast: Boolean = false,
    val from: String = "",
    val moduleType: Int = 0,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MonthCardGoodInfo2DialogFragmentArgs {
            bundle.classLoader = MonthCardGoodInfo2DialogFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val goodInfo = bundle.get("goodInfo") as? MonthCardGoodInfoResponse
                ?: throw IllegalArgumentException("Required argument \"goodInfo\" is missing")
            return MonthCardGoodInfo2DialogFragmentArgs(
                goodInfo,
                bundle.getLong("childId", -1L),
                bundle.getInt("entryType"),
                bundle.getInt("selectedIndex"),
                bundle.getBoolean("showToast"),
                bundle.getString("from") ?: "",
                bundle.getInt("moduleType"),
            )
        }
    }
}
