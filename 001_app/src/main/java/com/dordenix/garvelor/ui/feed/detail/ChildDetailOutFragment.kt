/*
 * Hosts a paged child-detail screen inside a container frame and keeps the nested
 * ChildDetailFragment in step with the view model's uiState. The bottom buttons call into the view
 * model behind a loading dialog. One collector replaces the nested fragment when the state's
 * childId changes, picking an animation from the direction. A second collector redraws the title,
 * the index/total counter and the button alpha on every state. The binding exists only between
 * onCreateView and onDestroyView, and all view work runs in the view lifecycle scope.
 */
package com.dordenix.garvelor.ui.feed.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentChildDetailOutBinding as ActionDialogBinding
import app.dialog.ActionDialogFragment
import app.dialog.ChoiceDialogFragment
import app.dialog.CityDialogs
import app.ui.ext.showLoading
import app.childdetail.ChildDetailFragment
import app.childdetail.ChildDetailOutFragmentBase
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import app.error.ErrorReporter
import app.res.AttrResources
import utils.FragmentSwitcher
import app.text.SpanTextBuilder
import app.ui.ViewHelper

@AndroidEntryPoint
class ChildDetailOutFragment : ChildDetailOutFragmentBase() {
    /**
     * Set in onCreateView and cleared in onDestroyView; onViewCreated does nothing while it is
     * null.
     */
    private var binding: ActionDialogBinding? = null

    private val args by navArgs<ChildDetailOutFragmentArgs>()
    /**
     * Lazy copy with isList forced to false; this copy is what the view model is created with.
     */
    private val callTrackParam by lazy { args.callTrackParam.copy(isList = false) }
    /**
     * Built on first access, in onViewCreated, by which time Hilt has injected the factory below.
     */
    val viewModel by viewModels<ChildDetailOutViewModel> {
        ChildDetailOutViewModel.create(
            childDetailOutViewModelFactory, args.childId, callTrackParam
        )
    }

    @Inject
    lateinit var childDetailOutViewModelFactory: ChildDetailOutViewModel.ChildDetailViewModelBuilder

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root.
        return ActionDialogBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding views after they are
        // destroyed, while the fragment itself may live on in the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            // Back button handler that pops this screen from the navigation stack.
            val onBackClick = View.OnClickListener {
                findNavController().navigateUp()
            }
            divider.firstButton.setOnClickListener(onBackClick)
            with(ViewHelper) {
                // Launched in the view lifecycle scope, so an unfinished request is cancelled when
                // the view goes away.
                tvNext.setDebouncedClickListener(block = {
                    viewLifecycleOwner.lifecycleScope.launch {
                        try {
                            val loadingDialog = ActionDialogFragment()
                            // showLoading returns the block's result, here the Boolean from
                            // hasNext.
                            val hasNext = loadingDialog.showLoading(childFragmentManager) {
                                viewModel.hasNext()
                            }
                            // The "recommendations finished" dialog only appears when there is no
                            // next item and the screen was opened from home; otherwise nothing
                            // more happens.
                            if (!hasNext && callTrackParam.isFromHome) {
                                val dialog = ChoiceDialogFragment()
                                dialog.showWithActions(childFragmentManager, onViewReady = {
                                    val dialogBinding = it.binding
                                    if (dialogBinding != null) {
                                        // The dialog content is filled only if the dialog's
                                        // binding exists when its view is ready.
                                        CityDialogs.showRecommendationFinished(dialogBinding)
                                    }
                                }, confirmAction = {
                                    findNavController().navigateUp()
                                })
                            }
                        } catch (e: CancellationException) {
                            // Cancellation is rethrown so coroutine cancellation still propagates
                            // and is not reported as an error.
                            throw e
                        } catch (e: Exception) {
                            ErrorReporter.report(e)
                        }

                    }
                })
                tvLast.setDebouncedClickListener(block = {
                    viewLifecycleOwner.lifecycleScope.launch {
                        try {
                            val loadingDialog = ActionDialogFragment()
                            // Awaits moveNext under the loading dialog; any failure goes to
                            // ErrorReporter.
                            loadingDialog.showLoading(childFragmentManager) {
                                viewModel.moveNext()
                            }
                        } catch (e: Exception) {
                            ErrorReporter.report(e)
                        }
                    }
                })
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Swap in a new detail page only when the shown child changes
                viewModel.uiState.distinctUntilChangedBy { it.childId }.collectLatest {
                    // Finds the hosted detail page and reads its childId back from arguments
                    // written with the same Args class further down.
                    val fragment =
                        childFragmentManager.fragments.firstOrNull { fragment -> fragment is ChildDetailFragment }
                    val childId = fragment?.arguments?.let { b ->
                        ChildDetailOutFragmentArgs.fromBundle(b).childId
                    }

                    // Replaces the page when none is hosted or it shows another child, so a page
                    // the fragment manager has restored for the same child is kept.
                    if (childId == null || childId != it.childId) {
                        // Index for the new page, from the flags and direction: with numIndex 3,
                        // NEXT gives 4, LAST gives 2 and NONE gives 3; with no flags it is 1.
                        val nextIndex = it.flags?.run {
                            when (it.direction) {
                                ChildDetailOutViewModel.NextDirection.NEXT -> numIndex + 1
                                ChildDetailOutViewModel.NextDirection.LAST -> numIndex - 1
                                else -> numIndex
                            }
                        } ?: 1
                        // Total count also falls back to 1 when flags are missing.
                        val total  = it.flags?.totalCount ?: 1
                        val childDetailFragment = ChildDetailFragment().apply {
                            // The page gets the view model's callTrackParam, not this fragment's
                            // lazy copy.
                            this.arguments = ChildDetailOutFragmentArgs(
                                it.childId, this@ChildDetailOutFragment.viewModel.callTrackParam,nextIndex,total
                            ).toBundle()
                        }
                        // NEXT and LAST use their own enter and exit animations; NONE swaps the
                        // page without animation.
                        when (it.direction) {
                            ChildDetailOutViewModel.NextDirection.NEXT -> {
                                FragmentSwitcher.replaceWithAnimation(
                                    childFragmentManager,
                                    childDetailFragment,
                                    frameContainer.id,
                                    AttrResources.nextEnterAnim,
                                    AttrResources.nextExitAnim
                                )
                            }
                            ChildDetailOutViewModel.NextDirection.LAST -> {
                                FragmentSwitcher.replaceWithAnimation(
                                    childFragmentManager,
                                    childDetailFragment,
                                    frameContainer.id,
                                    AttrResources.lastEnterAnim,
                                    AttrResources.lastExitAnim
                                )
                            }
                            ChildDetailOutViewModel.NextDirection.NONE -> {
                                FragmentSwitcher.replace(
                                    childFragmentManager,
                                    childDetailFragment,
                                    frameContainer.id
                                )
                            }
                        }
                    }
                }
            }
            // Unlike the collector above, this one renders every state, not only changes of child.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.uiState.collectLatest { uiState ->
                    renderState(this@apply, uiState)
                }
            }
        }
    }

    private fun renderState(binding: ActionDialogBinding, uiState: ChildDetailOutViewModel.ChildDetailUiState) {
        // The whole bottom bar is hidden while there are no flags, and rendering stops there.
        binding.clNext.isGone = uiState.flags == null
        val flags = uiState.flags ?: return
        // An empty title leaves the previous title text in place.
        if (flags.title.isNotEmpty()) {
            binding.divider.tvTitle.text = flags.title
        }
        // Shows a counter such as "3/10", with the index given font size 40 and the "/total" part
        // left unstyled.
        SpanTextBuilder().append("${flags.numIndex}")
            .setFontSize(40, true).append("/${flags.totalCount}").build()
            .also {
                binding.messageView.text = it
            }
        // Without a next item the button is only dimmed to 0.6 alpha; its click listener stays
        // active.
        binding.tvNext.alpha = if (flags.hasNext) {
            1f
        } else {
            0.6f
        }
        // Same dimming rule for the other button, driven by hasPrevious.
        binding.tvLast.alpha = if (flags.hasPrevious) {
            1f
        } else {
            0.6f
        }
    }
}
