package res

import com.dordenix.garvelor.R

/** Drawables the profile editor's select pages set as their background. */
object AppDrawables {
    val pageBackground: Int get() = R.drawable.profile_edit_gender_bg
}
