package com.dordenix.garvelor.ui.spring2024

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordenix.garvelor.R

/** From the spring 2024 pager back to the video list (R.id.m4). */
object VideoPlayOutFragmentDirections {
    fun actionVideoPlayFragmentToMyFragment(): NavDirections = ActionOnlyNavDirections(R.id.m4)
}
