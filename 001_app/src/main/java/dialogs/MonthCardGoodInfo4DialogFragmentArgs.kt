package dialogs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.payment.response.MonthCardGoodInfoResponse
import com.dordenix.garvelor.data.track.CallTrackParam

/**
 * Arguments of the month-card goods dialog (style 4), under the keys the dialog reads them by:
 * the goods, the preselected good, the child (from), the entry page, and where it was opened from.
 */
data class MonthCardGoodInfo4DialogFragmentArgs(
    val goodInfo: MonthCardGoodInfoResponse,
    val callTrackParam: CallTrackParam,
    val selectIndex: Int = 0,
    val from: Long = -1L,
    val curPage: Int = 0,
    val viewFrom: String = "",
    val isFromPhoto: Boolean = false,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MonthCardGoodInfo4DialogFragmentArgs {
            bundle.classLoader = MonthCardGoodInfo4DialogFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val goodInfo = bundle.get("goodInfo") as? MonthCardGoodInfoResponse
                ?: throw IllegalArgumentException("Required argument \"goodInfo\" is missing")
            @Suppress("DEPRECATION")
            val callTrackParam = bundle.get("callTrackParam") as? CallTrackParam
                ?: throw IllegalArgumentException("Required argument \"callTrackParam\" is missing")
            return MonthCardGoodInfo4DialogFragmentArgs(
                goodInfo,
                callTrackParam,
                bundle.getInt("selectIndex"),
                bundle.getLong("from", -1L),
                bundle.getInt("curPage"),
                bundle.getString("viewFrom") ?: "",
                bundle.getBoolean("isFromPhoto"),
            )
        }
    }
}
