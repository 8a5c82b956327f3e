/*
 * Sets the bound image view's visibility from a flag: true hides it with GONE, false shows it with
 * VISIBLE.
 */
package com.dordenix.garvelor.ui.feed.list

import android.view.View
import app.binding.ListRefreshBinding

class ButtonVisibilityUpdater(
    private val binding: ListRefreshBinding
) {

    suspend operator fun invoke(visible: Boolean) {
        binding.imageView.visibility = if (visible) View.GONE else View.VISIBLE
    }

}
