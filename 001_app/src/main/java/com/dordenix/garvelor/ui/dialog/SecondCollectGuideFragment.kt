/*
 * Shows a frameless dialog that loads a child's avatar and offers two buttons. The first button
 * records a chatNowClick event and reads the child's UI state once from the view model. If unLock2
 * passes for the viewer's VIP status, it opens the IM destination directly. Otherwise it waits on
 * resolveStrategy behind a loading dialog, then navigates to the card screen. The second button
 * only dismisses. Coroutines run in the view lifecycle scope, so they are cancelled with the view.
 */
package com.dordenix.garvelor.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.ProfileBinding
import app.data.repository.SensorsAnalytics as EventTracker
import app.dialog.ActionDialogFragment
import app.dialog2.SecondCollectGuideDialogBase
import app.dialog2.SecondCollectGuideFragmentArgs
import app.error.ErrorReporter
import app.ext.glideWith
import app.ext.navigateWithForwardAnim
import app.res.ResourceIds
import app.res.StringResources
import app.ui.ContactNavigator
import app.ui.ViewHelper
import app.ui.ext.showLoading
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class SecondCollectGuideFragment : SecondCollectGuideDialogBase() {
    /**
     * Set in onCreateView; onViewCreated returns early while it is still null.
     */
    private var binding: ProfileBinding? = null
    private val argsLazy: SecondCollectGuideFragmentArgs by navArgs()
    private val viewModelLazy: SecondCollectGuideViewModel by viewModels()

    init {
        // Called in the initializer so the style is in place before the dialog is built.
        setStyle(STYLE_NO_FRAME, StringResources.dialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = ProfileBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // Only the first emission is used; with no emission the avatar is simply not loaded.
            val uiState = viewModelLazy.getChildUI(argsLazy.childId).firstOrNull()
            uiState?.let {
                glideWith()
                    .load(it.child.avatar)
                    .into(binding.avatar)
            }
        }

        with(ViewHelper) {
            binding.firstButton.setDebouncedClickListener {
                // Both navigation paths use this copy with the overridden viewFrom, while
                // operatePage is still computed from the unmodified args.
                val callTrackParam = argsLazy.callTrackParam.copy(viewFrom = "favoriteGuidePopup")
                EventTracker.track(
                    "chatNowClick",
                    "position" to callTrackParam.viewFrom,
                    "chatPosition" to "card",
                    "operatePage" to argsLazy.callTrackParam.chatOperatePage()
                )
                viewLifecycleOwner.lifecycleScope.launch {
                    try {
                        // The state is read again at click time; if nothing is emitted, the click
                        // does nothing.
                        val uiState = viewModelLazy.getChildUI(argsLazy.childId).firstOrNull() ?: return@launch
                        val child = uiState.child
                        // The unlocked path returns before any loading dialog is shown.
                        if (child.unLock2(uiState.isSelfVip)) {
                            val direction = ImDialogDirections.im(child.parentId, callTrackParam)
                            findNavController().navigateWithForwardAnim(direction)
                            return@launch
                        }
                        // first() suspends until resolveStrategy emits; an empty flow throws,
                        // which lands in the catch below.
                        ActionDialogFragment().showLoading(childFragmentManager) {
                            viewModelLazy.resolveStrategy(child, callTrackParam).first()
                        }.let {
                            // The inclusive pop also removes popUpDestination itself from the back
                            // stack.
                            val options = NavOptions.Builder()
                                .setPopUpTo(ResourceIds.popUpDestination, true)
                                .build()
                            with(ContactNavigator) {
                                findNavController().navigateToCard(
                                    it,
                                    child,
                                    callTrackParam,
                                    options
                                )
                            }
                        }
                    } catch (ex: Exception) {
                        // Failures from the view model or navigation are reported here instead of
                        // propagating out of the coroutine.
                        ErrorReporter.report(ex)
                    }
                }
            }
            binding.secondButton.setDebouncedClickListener {
                // Allowing state loss lets the dismiss go through even after the fragment's state
                // has been saved.
                dismissAllowingStateLoss()
            }
        }
    }
}
