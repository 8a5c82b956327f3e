/*
 * Shows an info panel whose close button returns to the previous screen and whose title opens the
 * privacy settings with a forward animation. The binding is held only between onCreateView and
 * onDestroyView.
 */
package com.dordenix.garvelor.ui.profile.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.binding.InfoPanelBinding
import app.ext.navigateWithForwardAnim
import app.profile.setting.SafeCenterFragmentBase
import app.ui.ViewHelper

class SafeCenterFragment : SafeCenterFragmentBase() {

    private var binding: InfoPanelBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return InfoPanelBinding.inflate(inflater, container, false).also {
            binding = it
            with(ViewHelper) {
                it.closeButton.setDebouncedClickListener {
                    findNavController().navigateUp()
                }
            }
            it.titleText.setOnClickListener {
                // Tapping the title leaves this panel for the privacy setting screen reached
                // through the setting graph's directions.
                findNavController().navigateWithForwardAnim(SettingDirections.toPrivacySetting())
            }
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment keeps no reference to its destroyed view.
        binding = null
    }
}
