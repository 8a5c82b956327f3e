/*
 * Shows a form for a real name and an ID card number and submits it through RealNameEditViewModel
 * behind a loading dialog, then navigates back. The view model's submittable flow picks the
 * wording of a help link, and tapping the link opens customer service. A ServerException is
 * handled by its code: some codes show a failure dialog with a fixed message, two codes refresh
 * user info and go back with navArgs.source, and any other code goes to ErrorReporter. An OK
 * result from activityLauncher calls addButler.
 */
package com.dordenix.garvelor.ui.profile.promise

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.InputDialogBinding2
import app.dialog.ActionDialogFragment
import app.dialog.ConfirmDialogFragment
import app.ui.ext.showLoading
import app.error.ErrorReporter
import app.ext.navigateSafely
import app.ext.navigateToCustomerService
import app.ext.navigateWithBackAnim
import promise.PaymentResultEvent
import app.promise.RealNameEditFragmentBase
import app.promise.RealNameEditViewModel
import app.res.ColorResources
import utils.SpanTextBuilder
import app.ui.ViewHelper
import util.resolveColor
import com.dordenix.soda.net.ServerException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RealNameEditFragment :RealNameEditFragmentBase() {
    /**
     * Nullable so the fragment does not keep the destroyed view hierarchy after onDestroyView,
     * since the fragment can outlive its view.
     */
    private var binding: InputDialogBinding2? = null
    private val viewModel by viewModels<RealNameEditViewModel>()
    /**
     * Only source is read from these arguments, and only when certain server codes send the user
     * back to the real-name destination.
     */
    private val  navArgs: PaymentResultEvent by navArgs()
    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    private val activityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                handleActivityResult(it)
            }

    private fun handleActivityResult(result: ActivityResult) {
        // A cancelled result or any other result code is ignored, so addButler runs only on
        // RESULT_OK.
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.addButler()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = InputDialogBinding2.inflate(inflater, container, false).also {
            this.binding = it
        }
        return binding?.root!!
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Released here so that the view and its listeners can be collected while the fragment
        // instance lives on.
        binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            with(ViewHelper) {
                it.container.closeButton.setDebouncedClickListener {
                    findNavController().navigateUp()
                }
                it.container.titleText.text = "成家相亲"
                viewLifecycleOwner.lifecycleScope.launch {
                    // collectLatest rebuilds the whole text on each emission: true gives the
                    // butler wording and false the customer service wording. The collection runs
                    // in the view lifecycle scope, so it stops when the view is destroyed.
                    viewModel.submittable.collectLatest {isContact->
                        it.inputDialogText.text =SpanTextBuilder().append( "如有疑问，")
                            .append(if(isContact)"联系管家"else "联系客服")
                            .color(
                                resolveColor(this@RealNameEditFragment, ColorResources.link)
                            )
                            .build()
                    }

                }
                it.inputDialogText.setDebouncedClickListener {
                    // A failure to navigate is reported instead of propagating out of the click
                    // coroutine.
                    viewLifecycleOwner.lifecycleScope.launch {
                        try {
                            findNavController().navigateToCustomerService()
                        } catch (e: Exception) {
                            ErrorReporter.report(e)
                        }
                    }
                }
                it.actionView.setDebouncedClickListener {
                    // The non-null binding captured by let is passed on, so submission reads the
                    // inputs of the current view.
                    submitRealInfoAuthentication(it)
                }
            }
        }
    }

    //实名审核
    private fun submitRealInfoAuthentication(binding: InputDialogBinding2) {
        lifecycleScope.launch {
            try {
                val realName = binding.firstInput.text?.toString()
                val idCard = binding.secondInput.text?.toString()
                // Empty fields throw into the catch below; as non-server exceptions they are
                // reported, which shows their text.
                if (realName.isNullOrEmpty()) {
                    throw  IllegalStateException("请输入真实姓名")
                } else if (idCard.isNullOrEmpty()) {
                    throw  IllegalStateException("请输入身份证号")
                } else {
                    // The submit call runs inside showLoading, and the navigation on the next line
                    // is reached only if nothing is thrown. Any exception skips navigation and
                    // goes to the catch block.
                    ActionDialogFragment().showLoading(
                        childFragmentManager
                    ) {
                        viewModel.submitRealName(realName, idCard)
                    }
                    findNavController().navigateSafely(PromiseBackDirections.actionBack())
                }
            } catch (e: Exception) {
                if (e is ServerException) {
                    // The when is used as an expression. Branches that yield a string pass it to
                    // the let below as the dialog message, while the other branches return from
                    // the coroutine first. For example, 500112 yields its retry message and shows
                    // the dialog, but 500113 never reaches the dialog.
                    when (e.code) {
                        500110,
                        500111 -> {
                            "请您核对身份证号和姓名"
                        }

                        500112 -> {
                            "调用失败，请稍后重试"
                        }

                        // Handled the same way as 500125: user info is refreshed under a loading
                        // dialog, then the screen goes back to the real-name destination with
                        // navArgs.source instead of showing an error.
                        500113 -> {
                            try {
                                ActionDialogFragment().showLoading(
                                    childFragmentManager
                                ) {
                                    viewModel.refreshUserInfo()
                                }
                                findNavController().navigateWithBackAnim(PromiseBackDirections.actionBackRealName( navArgs.source))
                            } catch (error: Exception) {
                                // A failure during the refresh or the navigation is reported only,
                                // so no failure dialog appears for this code.
                                ErrorReporter.report(error)
                            }
                            return@launch
                        }

                        500123 -> {
                            "您所认证的身份证号和姓名\n已绑定其他相亲卡"
                        }

                        500124 -> {
                            "今日已超过认证次数限制\n请明天再来"
                        }

                        500125 -> {
                            try {
                                ActionDialogFragment().showLoading(
                                    childFragmentManager
                                ) {
                                    viewModel.refreshUserInfo()
                                }
                                findNavController().navigateWithBackAnim(PromiseBackDirections.actionBackRealName( navArgs.source))
                            } catch (error: Exception) {
                                ErrorReporter.report(error)
                            }
                            return@launch
                        }
                        else -> {
                            // Unknown codes are reported, which shows the server's toast text.
                            ErrorReporter.report(e)
                            return@launch
                        }
                    }.let { message ->
                        ConfirmDialogFragment().showWithActions(childFragmentManager, onViewReady =  { dialog ->
                            dialog.binding?.let {
                                it.fourthText.text = "验证失败"
                                it.secondText.text = message
                                it.thirdText.text = "确定"
                                it.firstText.visibility = View.GONE
                                it.image.visibility = View.VISIBLE
                            }
                        })
                        return@launch
                    }

                } else {
                    // Also reached by non-server exceptions thrown during submission or by the
                    // navigation that follows a successful submit.
                    ErrorReporter.report(e)
                }
            }
        }
    }
}
