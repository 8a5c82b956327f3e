package dialogs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.payment.response.MonthCardGoodInfoResponse

/**
 * Arguments of the month-card goods dialog (style 3), under the keys the dialog reads them by:
 * the goods, the child (id), entry type, preselected good, toast flag, view and module.
 */
data class MonthCardGoodInfo3Args(
    val response: MonthCardGoodInfoResponse,
    val id: Long = -1L,
    val type: Int = 0,
    val defaultGoodIndex: Int = 0,
    val showToast: Boolean = false,
    val viewFrom: String = "",
    val extra: Int = 0,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MonthCardGoodInfo3Args {
            bundle.classLoader = MonthCardGoodInfo3Args::class.java.classLoader
            @Suppress("DEPRECATION")
            val response = bundle.get("response") as? MonthCardGoodInfoResponse
                ?: throw IllegalArgumentException("Required argument \"response\" is missing")
            return MonthCardGoodInfo3Args(
                response,
                bundle.getLong("id", -1L),
                bundle.getInt("type"),
                bundle.getInt("defaultGoodIndex"),
                bundle.getBoolean("showToast"),
                bundle.getString("viewFrom") ?: "",
                bundle.getInt("extra"),
            )
        }
    }
}
