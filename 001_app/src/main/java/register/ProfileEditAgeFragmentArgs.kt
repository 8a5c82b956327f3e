package register

import android.os.Bundle
import androidx.navigation.NavArgs

/** The age screen's arguments: where the editor was opened from. */
data class ProfileEditAgeFragmentArgs(val from: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileEditAgeFragmentArgs =
            ProfileEditAgeFragmentArgs(bundle.getString("viewFrom").orEmpty())
    }
}
