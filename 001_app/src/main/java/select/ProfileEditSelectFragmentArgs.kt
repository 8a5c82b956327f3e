package select

import android.os.Bundle
import androidx.navigation.NavArgs

/** The height screen's arguments: where the editor was opened from. */
data class ProfileEditSelectFragmentArgs(val source: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileEditSelectFragmentArgs =
            ProfileEditSelectFragmentArgs(bundle.getString("viewFrom").orEmpty())
    }
}
