/*
 * Shows the current user's child card and lets the user share it. onCreate reads the card once and
 * logs a view event. onCreateView wires back, card-detail and share buttons, then fills the child
 * info and bottom bar from the first user value. Sharing reads the card, builds a request through
 * the view model inside WxMiniShare.showWhileRunning, sends it and logs a share event. Every read
 * takes only the first emission, so later flow updates don't redraw or re-log anything.
 */
package com.dordenix.garvelor.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import base.NavTargets
import com.bumptech.glide.Glide
import config.PostConfig
import convert.StringSanitizer
import databinding.ProfileChildDetailBinding
import app.error.ErrorReporter as ErrorHandler
import kotlinx.coroutines.flow.first
import render.ChildCardRenderer
import app.data.repository.SensorsAnalytics as AnalyticsTracker
import share.WxMiniShare
import app.ext.navigateSafely as navigateSafe
import vip.VipLevelUtil

class ProfileChildDetailFragment : BaseFragment() {
    private val viewModel by viewModels<ProfileChildDetailViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launchWhenCreated {
            // A null first card ends the coroutine without logging.
            val card = viewModel.observeCard().first() ?: return@launchWhenCreated
            AnalyticsTracker.track(
                "viewCardDetail",
                mapOf(
                    "userID" to card.parentId,
                    "cardID" to card.id,
                    "viewFromString" to "profile",
                    "aboutMyself" to (!card.info.isNullOrEmpty()),
                    "TargetID" to card.parentId,
                    "RCMDReason" to "unknown"
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = ProfileChildDetailBinding.inflate(inflater, container, false)
        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.cardDetailButton.setOnClickListener {
            findNavController().navigateSafe(NavTargets.action("cardDetail"))
        }
        ChildCardRenderer.setupBottomBar(binding.vCardBottomBar)
        binding.vCardBottomBar.shareButton.setOnClickListener {
            // Each tap launches its own coroutine, which suspends while the fragment isn't
            // resumed.
            lifecycleScope.launchWhenResumed {
                try {
                    val card = viewModel.observeCard().first() ?: return@launchWhenResumed
                    val wxMini = WxMiniShare()
                    // createWxMini runs as the block passed to showWhileRunning, and that block's
                    // result becomes req.
                    val req = wxMini.showWhileRunning(childFragmentManager) {
                        viewModel.createWxMini(card.id)
                    }
                    // Reached only if reading the card and building the request both succeeded. An
                    // exception from reading, building or sending skips the analytics call and
                    // goes to the catch below.
                    viewModel.sendRequest(req)
                    AnalyticsTracker.track(
                        "shareCard",
                        mapOf(
                            "viewFromString" to "profile",
                            "isMyself" to true,
                            "sharedUserId" to card.parentId,
                            "childID" to card.id,
                            "aboutMyself" to (!card.info.isNullOrEmpty()),
                            "TargetID" to card.parentId,
                            "RCMDReason" to "unknown"
                        )
                    )
                } catch (e: Exception) {
                    ErrorHandler.showError(requireContext(), e)
                }
            }

        }
        // Glide.with(this) ties image loads to this fragment's lifecycle.
        val glide = Glide.with(this)
        lifecycleScope.launchWhenCreated {
            // The first user value is converted by StringSanitizer.toUserInfo. A null user skips
            // both binding calls, so the views stay as inflated.
            val user = viewModel.observeUser()
                .first()
                ?.let { StringSanitizer.toUserInfo(it) } ?: return@launchWhenCreated
            ChildCardRenderer.bindChildInfo(
                binding.vChildInfo,
                user,
                PostConfig(vipLevel = VipLevelUtil.convert(user.vipLevel))
            )
            ChildCardRenderer.bindBottomBar(binding.vCardBottomBar, glide, user)
        }

        // Returns right away, and the coroutine above fills the views once the user value arrives.
        return binding.root
    }

    /**
     * Only delegates to super, because the binding is a local variable rather than a field and
     * there is nothing to clear.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
