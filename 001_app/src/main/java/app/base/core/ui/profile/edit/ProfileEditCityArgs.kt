package app.base.core.ui.profile.edit

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of the profile editor's city screen: from 0 = current city, 1 = registered residence, 2 = hometown. */
data class ProfileEditCityArgs(val from: Int = 0) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putInt("from", from) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileEditCityArgs {
            bundle.classLoader = ProfileEditCityArgs::class.java.classLoader
            return ProfileEditCityArgs(if (bundle.containsKey("from")) bundle.getInt("from") else 0)
        }
    }
}
