package bh

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dordenix.garvelor.R

/** From the festival hometown confirm pop-up: the hometown picker, told where it was opened from. */
object SpringFestivalDirections {
    fun returnWithResult(viewFrom: Int): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.springFestivalLocationDialogFragment
        override val arguments: Bundle = SpringFestivalLocationArgs(viewFrom).toBundle()
    }
}
