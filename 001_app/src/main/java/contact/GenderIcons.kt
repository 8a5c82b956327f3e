package contact

import app.res.ResourceIds3

object GenderIcons {
    /** Gender 1 is a son; any other value a daughter. */
    fun iconRes(gender: Int): Int = if (gender == 1) ResourceIds3.icMale else ResourceIds3.icFemale
}
