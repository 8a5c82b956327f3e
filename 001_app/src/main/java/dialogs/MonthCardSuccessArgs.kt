package dialogs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the membership-success dialog: the membership bought, the extra daily views, and
 * the person to contact next (targetId 0 or less: none).
 */
data class MonthCardSuccessArgs(
    val vipType: Int = 0,
    val extraViewCount: Int = 0,
    val targetId: Long = 0L,
    val source: String? = null,
    val extraParam: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MonthCardSuccessArgs = MonthCardSuccessArgs(
            bundle.getInt("vipType"),
            bundle.getInt("extraViewCount"),
            bundle.getLong("targetId"),
            bundle.getString("source"),
            bundle.getString("extraParam"),
        )
    }
}
