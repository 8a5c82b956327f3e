package bh

import android.os.Bundle
import androidx.navigation.NavArgs

/** The festival hometown picker's arguments: where it was opened from (1: the first confirm pop-up). */
data class SpringFestivalLocationArgs(val viewFrom: Int = 0) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putInt("viewFrom", viewFrom) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpringFestivalLocationArgs =
            SpringFestivalLocationArgs(bundle.getInt("viewFrom", 0))
    }
}
