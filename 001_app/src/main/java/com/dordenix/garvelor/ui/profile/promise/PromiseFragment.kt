/*
 * Shows a commitment screen for one child, chosen by the childId navigation argument, where the
 * user either types a name to sign or sees the signed state. The view model is built through the
 * injected assisted factory with that childId, and it exposes promiseState. A collector that runs
 * while the view is resumed turns each InfoState.Info into the visibility and text of the buttons,
 * input field and title. Submitting calls updateRealName under a loading dialog and, on success,
 * moves forward with childId and from. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package com.dordenix.garvelor.ui.profile.promise

import app.data.repository.SensorsAnalytics
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.garvelor.ui.profile.promise.PromiseViewModel.InfoState
import com.dordenix.soda.net.ServerException
import app.binding.InputDialogBinding
import app.dialog.ActionDialogFragment
import app.ui.ext.setLightNavigationBar
import app.ui.ext.showLoading
import app.net.TimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ext.navigateWithForwardAnim
import app.promise.PromiseFragmentArgs
import app.promise.PromiseFragmentBase
import app.error.ErrorReporter
import app.res.ColorResources
import app.res.NavActions
import util.ContextColorHelper
import util.FragmentUtils
import app.ui.ViewHelper.setDebouncedClickListener

class PromiseFragment : PromiseFragmentBase() {

    @Inject
    lateinit var promiseFragmentViewModelFactory: PromiseViewModel.AssistedFactory

    private val navArgs: PromiseFragmentArgs by navArgs()

    /**
     * The factory lambda runs lazily on first access to viewModel, so navArgs and the injected
     * factory must be ready by then.
     */
    private val viewModel: PromiseViewModel by viewModels(
        factoryProducer = {
            PromiseViewModel.provideFactory(
                promiseFragmentViewModelFactory, navArgs.childId
            )
        }
    )

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after they
     * are destroyed; the !! below relies on the assignment just before it.
     */
    private var binding: InputDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = InputDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        setLightNavigationBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The handlers and the collector below capture this local copy, not the field.
        val binding = binding ?: return
        binding.includedPanel.titleText.text = "成家相亲"
        binding.includedPanel.closeButton.setDebouncedClickListener {
            findNavController().navigateUp()
        }
        binding.root.setDebouncedClickListener { FragmentUtils.hideKeyboard(this) }

        // Acts only when the current state is Info and ignores taps otherwise; it navigates with
        // state.childId, while the submit path uses navArgs.childId.
        binding.thirdButton.setDebouncedClickListener {
            val state = viewModel.promiseState.value
            if (state is InfoState.Info) {
                findNavController().navigate(
                    NavActions.promiseDirections(
                        state.childId,
                        navArgs.from
                    )
                )
            }
        }
        binding.firstButton.setDebouncedClickListener { findNavController().navigateUp() }
        val colorError =
            ColorStateList.valueOf(ContextColorHelper.getColor(this, ColorResources.inputError))

        binding.secondButton.setDebouncedClickListener {
            val content = binding.inputField.text?.toString().orEmpty()
            // Rejects names shorter than two characters, such as "" or "A": it refocuses the
            // field, shows the keyboard and a toast, and tints the field with the error colour.
            if (content.length < 2) {
                binding.inputField.requestFocus()
                FragmentUtils.showKeyboard(binding.inputField)
                ToastUtils.showShort("请输入家长姓名")
                binding.inputField.backgroundTintList = colorError
                return@setDebouncedClickListener
            }
            lifecycleScope.launch {
                try {
                    // showLoading wraps the suspending updateRealName, so the toast and the
                    // forward navigation run only if that call returns without throwing.
                    ActionDialogFragment().showLoading(childFragmentManager) {
                        viewModel.updateRealName(content)
                    }
                    ToastUtils.showShort("您已签署信息真实承诺")
                    findNavController().navigateWithForwardAnim(
                        NavActions.promiseDirections(navArgs.childId, navArgs.from)
                    )
                } catch (e: Exception) {
                    // Every exception is reported, but only a ServerException with code 500126
                    // navigates back; any other failure leaves the user on this screen.
                    ErrorReporter.report(e)
                    val ex = e as? ServerException ?: return@launch
                    if (ex.code == 500126) {
                        findNavController().navigateUp()
                    }
                }
            }
        }

        // the commit result event is tracked only once per view
        var isFirst = false
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts on each resume and is cancelled when the view drops below RESUMED;
            // collectLatest drops work on an older state when a newer one arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.promiseState.collectLatest { state ->
                    try {
                        if (state is InfoState.Info) {
                            val child = state.child
                            val isRealCommit = state.isRealCommit
                            if (!isFirst) {
                                isFirst = true
                                // The commitUser value follows isRealCommit and isEditable: false
                                // gives "other", true and editable gives "selfCommited", and true
                                // but not editable gives "selfUncommit".
                                SensorsAnalytics.trackEvent(
                                    "commitResult",
                                    "commitUser" to if (!isRealCommit) {
                                        "other"
                                    } else if (state.isEditable) {
                                        "selfCommited"
                                    } else {
                                        "selfUncommit"
                                    },
                                    "viewFromString" to navArgs.from
                                )
                            }
                            // The third button shows only when the state is neither a real commit
                            // nor editable.
                            binding.thirdButton.isVisible =
                                !state.isRealCommit && !state.isEditable
                            // handle marks the signing mode. With isRealCommit=true and
                            // realCommit=0, the input, second button and value text show and the
                            // title hides. With realCommit=1, the title and image show instead.
                            val handle = isRealCommit && child.realCommit != 1
                            binding.titleText.isVisible = !handle
                            binding.inputField.isVisible = handle
                            binding.secondButton.isVisible = handle
                            binding.firstButton.isVisible = !isRealCommit
                            binding.imageView.isVisible = child.realCommit == 1
                            binding.valueText.isVisible = handle

                            // Shows the current time when realCommitTime is null.
                            binding.subtitleText.text =
                                TimeFormatter.formatFullDate(child.realCommitTime ?: System.currentTimeMillis())
                            if (!handle) {
                                FragmentUtils.hideKeyboard(this@PromiseFragment)
                                binding.titleText.text = state.promiseName
                                if (isRealCommit) {
                                    // removes the end drawable
                                    val d = binding.titleText.compoundDrawablesRelative
                                    // The relative drawable array is start, top, end, bottom, so
                                    // passing null at index 2 keeps the other three.
                                    binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(d[0], d[1], null, d[3])
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception while rendering a state closes the screen.
                        findNavController().navigateUp()
                    }
                }
            }
        }
    }
}
