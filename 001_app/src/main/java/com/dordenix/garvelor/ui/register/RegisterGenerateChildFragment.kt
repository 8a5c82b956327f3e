/*
 * Shows a registration step that makes sure a child card exists for the stored income data,
 * generating one when needed, and shows a loading, success or error state while it does. When the
 * view is created, a coroutine loads the card from the view model and the stored income data,
 * binds the child info and bottom bar, and then either marks success or starts generation. The
 * cardState field is the shared state: each transition sets it and then calls refreshState, which
 * swaps the three status views and shows or hides the submit button. Both the title-bar back
 * button and system back go through onSubmitClicked.
 */
package com.dordenix.garvelor.ui.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.dordenix.garvelor.R
import com.dordenix.garvelor.ui.MainViewModel
import shared.app.core.data.IncomeData
import analytics.EventTracker
import databinding.FragmentRegisterGenerateBinding
import render.ChildCardRenderer as ChildCardBinder
import base.BaseFragment
import app.modules.main.ui.common.RegisterDirections
import app.modules.main.ui.common.TitleBarHelper
import com.dordenix.soda.net.ServerException as ApiException
import app.error.ErrorReporter
import kotlinx.coroutines.launch

class RegisterGenerateChildFragment : BaseFragment() {
    /**
     * Cleared in onDestroyView, so any later refreshState call returns early instead of touching
     * views that are gone.
     */
    private var binding: FragmentRegisterGenerateBinding? = null
    private val viewModel: RegisterCardGenerateViewModel by viewModels()
    /**
     * Starts as LOADING, so the first refreshState call shows the loading view before anything has
     * loaded.
     */
    private var cardState = CardState.LOADING
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return FragmentRegisterGenerateBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This non-null local copy is what the listeners below capture.
        val binding = binding ?: return
        binding.feedCardLayout.vCardBottomBar.tvCall.isVisible = false
        TitleBarHelper.setupTitleBar(binding.registerTitleBar)
        binding.registerTitleBar.backButton.setOnClickListener {
            onSubmitClicked(binding)
        }
        // Registered with viewLifecycleOwner, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onSubmitClicked(binding)
        }
        // This runs in the fragment's lifecycleScope, so it can finish after the view is
        // destroyed; refreshState then returns early because binding is null.
        lifecycleScope.launch {
            try {
                refreshState()
                val card = viewModel.loadCard()
                val income = IncomeData.load(requireContext())
                // With no stored income data, nothing is bound and the state stays LOADING, so the
                // submit button remains hidden.
                if (income != null) {
                    // The loaded card's parent nickname and avatar replace the ones derived from
                    // income; both become null when the card or its parent is null.
                    val childInfo = income.toChild()
                        .copy(nickname = card?.parent?.nickname, avatar = card?.parent?.avatar)
                    ChildCardBinder.bindChildInfo(
                        binding.feedCardLayout.vChildInfo, childInfo
                    )
                    ChildCardBinder.bindBottomBar(
                        binding.feedCardLayout.vCardBottomBar,
                        Glide.with(this@RegisterGenerateChildFragment),
                        childInfo
                    )
                    // Tapping the error view retries generation with the same income data.
                    binding.errorView.setOnClickListener {
                        generateCard(income)
                    }
                    binding.tvSubmit.setOnClickListener {
                        lifecycleScope.launch {
                            EventTracker.track("startClickClient")
                            IncomeData.clear(requireContext())
                            MainViewModel.setCurrentTab(0)
                            findNavController().navigate(RegisterDirections.toHome())
                        }
                    }
                    // Generation runs only when there is no first child, for example when the card
                    // is null or childList is empty; otherwise the card is shown as ready.
                    if (card?.childList?.getOrNull(0) == null) {
                        generateCard(income)
                    } else {
                        cardState = CardState.SUCCESS
                        refreshState()
                    }

                }
            } catch (e: Exception) {
                ErrorReporter.report(requireContext(), e)
            }
        }
    }

    private fun generateCard(income: IncomeData) {
        // LOADING is shown before the request starts, so a retry from the error view gives
        // immediate feedback.
        cardState = CardState.LOADING
        refreshState()
        lifecycleScope.launch {
            try {
                viewModel.generateCard(income.toMap())
                cardState = CardState.SUCCESS
                refreshState()
            } catch (e: Exception) {
                // Error code 500104 is still treated as a successful generation
                if (e is ApiException && e.code == 500104) {
                    cardState = CardState.SUCCESS
                    refreshState()
                } else {
                    // Any other failure switches to the error view, whose click listener retries
                    // generation.
                    cardState = CardState.ERROR
                    refreshState()
                    ErrorReporter.report(requireContext(), e)
                }
            }
        }
    }

    private fun onSubmitClicked(binding: FragmentRegisterGenerateBinding) {
        // The submit button is visible only in SUCCESS, so pressing back while loading or after an
        // error moves to the next step instead of going home.
        if (binding.tvSubmit.isVisible) {
            binding.tvSubmit.performClick()
        } else {
            findNavController().navigate(RegisterDirections.toNext())
        }
    }

    private fun refreshState() {
        val binding = binding ?: return
        binding.tvSubmit.isVisible = cardState == CardState.SUCCESS
        val visibleView = when (cardState) {
            CardState.LOADING -> {
                binding.statusImage.setImageResource(R.drawable.ic_register_text_generate_card)
                binding.loadingView
            }
            CardState.SUCCESS -> {
                binding.statusImage.setImageResource(R.drawable.ic_register_text_generate_card_finish)
                binding.dataView
            }
            CardState.ERROR -> {
                binding.statusImage.setImageResource(R.drawable.ic_register_text_generate_card_error)
                binding.errorView
            }
        }
        // Views that are not selected are made invisible rather than gone, so they keep their
        // layout space.
        val viewList = listOf(binding.loadingView, binding.dataView, binding.errorView)
        viewList.forEach {
            if (visibleView == it) {
                it.isVisible = true
            } else {
                it.isInvisible = true
            }
        }
    }

    private enum class CardState {
        LOADING,
        ERROR,
        SUCCESS
    }
}
