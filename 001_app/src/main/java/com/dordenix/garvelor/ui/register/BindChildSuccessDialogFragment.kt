/*
 * Shows a dialog that loads child info through the view model and renders the first child as a
 * card with its action group hidden. The confirm button is wired only after loading finishes. The
 * view binding lives from onCreateView to onDestroyView, and the loading coroutine runs in the
 * fragment's lifecycle scope. Confirming records the bind through the view model and navigates up,
 * and final destruction posts a dismiss result.
 */
package com.dordenix.garvelor.ui.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import analytics.EventTracker as AnalyticsTracker
import base.BaseDialogFragment
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import config.PostConfig
import databinding.ChildCardBinding
import app.error.ErrorReporter as ErrorHandler
import app.net.CommonUtils
import app.child.Child
import vip.VipLevelUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import render.ChildCardRenderer
import viewutil.ViewUtils

class BindChildSuccessDialogFragment : BaseDialogFragment() {

    init {
        // The frameless style is set in init so it is in place before the dialog is built; the
        // second argument is a theme resource id.
        setStyle(STYLE_NO_FRAME, 2132017399)
    }

    private val viewModel by viewModels<BindChildSuccessViewModel>()
    /**
     * Nullable because onDestroyView clears it; code that runs later must read it and stop when it
     * is null.
     */
    private var binding: ChildCardBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ChildCardBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * This fires when the fragment instance is destroyed, not on view teardown, and is skipped
     * across configuration changes, so dismiss listeners hear it once per dismissal.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (activity?.isChangingConfigurations == true) return
        AnalyticsTracker.track("startClick")
        // The Bundle is empty, so listeners get only the request key as the signal.
        setFragmentResult("BIND_SUCCESS_DIALOG_DISMISS", Bundle())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early when no view binding exists; the coroutine below captures this local copy
        // instead of reading the field again.
        val binding = binding ?: return

        binding.feedCardLayout.vCardBottomBar.vActionGroup.visibility = View.GONE

        lifecycleScope.launch {
            try {
                // A null result ends the coroutine here, so the confirm listener is never set and
                // the button does nothing.
                val child = (viewModel.loadChildInfo()) ?: return@launch
                // Only the first child is shown, and an empty or null list skips rendering but
                // still wires the button. The entry is turned into a Child by a Gson JSON round
                // trip, then copied with an avatar chosen from the parent fields.
                child.children?.getOrNull(0)?.let { info ->
                    val gson = CommonUtils.buildGson().create()
                    // The avatar field takes the first non-empty value of userInfo avatar,
                    // nickName, then mobile. If all are null or empty it becomes an empty string,
                    // which makes the placeholder below apply.
                    val childInfo =
                        gson.fromJson(gson.toJson(info), Child::class.java).copy(
                            avatar = child.parent.avatar?.takeIf { it.isNotEmpty() }
                                ?: child.parent.nickname?.takeIf { it.isNotEmpty() }
                                ?: child.parent.mobile?.takeIf { it.isNotEmpty() }
                                ?: ""
                        )
                    // Only the info card gets yearOfBirth from info.year as text, so 2019 becomes
                    // "2019"; the bottom bar below gets childInfo without that change.
                    ChildCardRenderer.bindChildInfo(
                        binding.feedCardLayout.vChildInfo,
                        childInfo.copy(yearOfBirth = info.year.toString()),
                        PostConfig(
                            showActions = false,
                            currentUserVipLevel = VipLevelUtil.defaultLevel()
                        )
                    )
                    ChildCardRenderer.bindBottomBar(
                        binding.feedCardLayout.vCardBottomBar,
                        Glide.with(this@BindChildSuccessDialogFragment),
                        childInfo
                    )

                    val avatarImageView = binding.feedCardLayout.vCardBottomBar.ivParentAvatar
                    // The check below tests childInfo.avatar, the value picked from the parent
                    // fields, so the empty-string fallback sets the placeholder.
                    ViewUtils.reset(avatarImageView)
                    // Fall back to the placeholder when the child has no avatar
                    if (childInfo.avatar.isNullOrEmpty()) {
                        binding.feedCardLayout.vCardBottomBar.ivParentAvatar.setImageResource(2131231065)
                    }
                }

                binding.tvConfirm.setOnClickListener { onBindClick(it) }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so it reaches the coroutine machinery instead of the
                // error handler.
                throw e
            } catch (e: Exception) {
                // 处理异常
                ErrorHandler.handle(requireContext(), e)
            }
        }
    }

    private fun onBindClick(it: View) {
        // This uses the view's lifecycle scope, so leaving the view cancels both steps, and
        // navigateUp runs only after trackBindSuccess returns.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.trackBindSuccess()
            findNavController().navigateUp()
        }
        // The click is tracked at once, without waiting for the launched coroutine.
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    companion object
}
