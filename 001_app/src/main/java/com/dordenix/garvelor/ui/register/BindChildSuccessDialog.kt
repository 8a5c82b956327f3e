/*
 * Shows a confirmation dialog with a card for a newly bound child. onViewCreated starts a
 * coroutine that loads the child info through BindChildSuccessViewModel, fills the card from the
 * first child and wires the confirm button. The binding is held only while the view exists. A real
 * teardown, not a configuration change, posts a dismiss result and an analytics event.
 */
package com.dordenix.garvelor.ui.register

import analytics.EventTracker as AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.BaseDialogFragment
import render.ChildCardRenderer as ChildCardHelper
import com.bumptech.glide.Glide
import com.dordenix.garvelor.R
import com.dordenix.garvelor.ui.MainViewModel
import app.child.Child
import databinding.DialogBindChildSuccessBinding
import app.error.ErrorReporter
import viewutil.ViewUtils
import app.net.CommonUtils as GsonProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import config.PostConfig as ChildCardOptions

class BindChildSuccessDialog : BaseDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    private var binding: DialogBindChildSuccessBinding? = null
    private val viewModel by viewModels<BindChildSuccessViewModel>()

    init {
        // Called in init so the frameless style is in place before the dialog is created.
        setStyle(STYLE_NO_FRAME, R.style.BindChildDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogBindChildSuccessBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Rotation recreates the dialog, so only a real teardown tracks "startClick" and sends the
        // empty "BIND_SUCCESS_DIALOG_DISMISS" result.
        if (activity?.isChangingConfigurations == true) return
        AnalyticsTracker.track("startClick")
        setFragmentResult("BIND_SUCCESS_DIALOG_DISMISS", Bundle())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns without loading anything if the view is already gone.
        val binding = this.binding ?: return
        binding.feedCardLayout.vCardBottomBar.btnDelete.visibility = View.GONE
        lifecycleScope.launch {
            try {
                // A null result also skips wiring the confirm button below.
                val info = viewModel.loadChildInfo() ?: return@launch
                // Only the first child is shown, and a null or empty list leaves the card unfilled
                // but still wires the button.
                info.children?.getOrNull(0)?.let {
                    // The Gson round trip through a JSON tree copies the loaded child's fields
                    // onto Child by their JSON names.
                    val gson = GsonProvider.buildGson().create()
                    // Parent avatar falls back to the nickname, then the title, then an empty string
                    val child = gson.fromJson(gson.toJsonTree(it), Child::class.java)
                        .copy(avatar = info.parent.run { avatar?.takeIf { i -> i.isNotEmpty() } ?: nickname?.takeIf { i -> i.isNotEmpty() } ?: mobile?.takeIf { i -> i.isNotEmpty() } ?: "" })
                    // The yearOfBirth override goes only to the info view, while the bottom bar
                    // gets the child without it.
                    ChildCardHelper.bindChildInfo(
                        binding.feedCardLayout.vChildInfo,
                        child.copy(yearOfBirth = it.year.toString()),
                        ChildCardOptions(showActions = false)
                    )
                    ChildCardHelper.bindBottomBar(
                        binding.feedCardLayout.vCardBottomBar,
                        Glide.with(this@BindChildSuccessDialog),
                        child
                    )
                    ViewUtils.reset(binding.feedCardLayout.vCardBottomBar.ivParentAvatar)
                    // The avatar is empty only when the parent's avatar, nickname and mobile are
                    // all null or empty.
                    if (child.avatar.isNullOrEmpty()) {
                        binding.feedCardLayout.vCardBottomBar.ivParentAvatar.setImageResource(R.drawable.ic_parent_default)
                    }
                }
                binding.btnConfirm.setOnClickListener {
                    lifecycleScope.launch {
                        MainViewModel.updateSyncChildStatus(0)
                        this@BindChildSuccessDialog.findNavController().navigateUp()
                    }
                }
            } catch (ex: CancellationException) {
                // Rethrown so that the lifecycle cancelling the coroutine is not reported as an
                // error.
                throw ex
            } catch (ex: Exception) {
                ErrorReporter.report(requireContext(), ex)
            }
        }
    }

    companion object
}
