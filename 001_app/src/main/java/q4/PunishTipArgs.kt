package q4

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.sys.AlertSafe

/**
 * Arguments of the punishment tip: the alerts under "alerts" and the tip type under "type"
 * (3: safety punishments, 4: feedback handling).
 */
data class PunishTipArgs(val alerts: Array<AlertSafe>, val type: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PunishTipArgs {
            bundle.classLoader = PunishTipArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val array = bundle.getParcelableArray("alerts")
                ?: throw IllegalArgumentException("Required argument \"alerts\" is missing")
            if (!bundle.containsKey("type")) {
                throw IllegalArgumentException("Required argument \"type\" is missing")
            }
            return PunishTipArgs(Array(array.size) { array[it] as AlertSafe }, bundle.getInt("type"))
        }
    }
}
