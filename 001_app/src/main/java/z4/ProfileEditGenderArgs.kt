package z4

import android.os.Bundle
import androidx.navigation.NavArgs

/** The gender screen's arguments: where the editor was opened from. */
data class ProfileEditGenderArgs(val source: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileEditGenderArgs =
            ProfileEditGenderArgs(bundle.getString("viewFrom").orEmpty())
    }
}
