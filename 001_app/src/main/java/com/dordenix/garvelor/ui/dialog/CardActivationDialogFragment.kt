/*
 * Shows a frameless two-button dialog: one button only closes it, the other runs the view model's
 * refresh behind a loading dialog and, once that returns, records an analytics event, shows a
 * toast and dismisses. The binding lives from onCreateView to onDestroyView, and the click
 * handlers set in onViewCreated use it.
 */
package com.dordenix.garvelor.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.data.repository.SensorsAnalytics
import com.blankj.utilcode.util.ToastUtils
import app.dialog2.CardActivationDialogBase
import app.dialog2.UserInfoViewModel
import app.binding.ButtonRowBinding3
import app.error.ErrorReporter
import app.ui.ext.showLoading
import app.dialog.ActionDialogFragment
import com.dordenix.garvelor.R

class CardActivationDialogFragment : CardActivationDialogBase() {
    /**
     * Cleared in onDestroyView so the fragment does not keep a destroyed view; onViewCreated does
     * nothing if it is null.
     */
    private var binding: ButtonRowBinding3? = null

    private val viewModel by viewModels<UserInfoViewModel>()
    init {
        // Called in the initializer so the style is set before any dialog is created.
        setStyle(STYLE_NO_FRAME, R.style.MyDialog)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ButtonRowBinding3.inflate(inflater).also {
            this.binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            button2.setOnClickListener {
                // Scoped to the view lifecycle, so the coroutine is cancelled when the view is
                // destroyed.
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    try {
                        // Run the unhide request while a loading dialog is shown
                        ActionDialogFragment()
                            .showLoading(childFragmentManager) {
                                viewModel.refresh()
                            }
                        // Reached only if showLoading returns without throwing, so an exception
                        // skips tracking, the toast and dismissal.
                        SensorsAnalytics.track("closeTheHide")
                        ToastUtils.showShort("解除隐藏相亲卡成功")
                        dismissAllowingStateLoss()
                    } catch (e: Exception) {
                        // The exception is only reported; the dialog stays open so the button can
                        // be pressed again.
                        ErrorReporter.report(e)
                    }
                }
            }
            button1.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }
}
