/*
 * Shows a frameless two-button dialog. The binding exists only between onCreateView and
 * onDestroyView. The cancel button runs viewModel.refresh behind a loading dialog, then logs an
 * analytics event, shows a toast and dismisses. The ok button only dismisses.
 */
package com.dordenix.garvelor.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import app.data.repository.SensorsAnalytics
import app.binding.DialogButtonsBinding3
import app.dialog.ActionDialogFragment
import app.error.ErrorReporter
import app.ui.ext.showLoading
import app.res.StringResources
import app.dialog2.CardActivation2DialogBase
import app.dialog2.UserInfoViewModel

class CardActivation2DialogFragment : CardActivation2DialogBase() {

    /**
     * Nullable so it can be cleared in onDestroyView; it is non-null only while the view exists.
     */
    private var binding: DialogButtonsBinding3? = null

    private val viewModel by viewModels<UserInfoViewModel>()

    init {
        setStyle(STYLE_NO_FRAME,StringResources.stringIdF)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogButtonsBinding3.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            cancelButton.setOnClickListener {
                // Tied to the view's lifecycle, so this coroutine is cancelled once the view is
                // destroyed.
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    try{
                        ActionDialogFragment().showLoading(
                            childFragmentManager,
                        ) {
                            viewModel.refresh()
                        }
                        SensorsAnalytics.track("closeTheHide")
                        ToastUtils.showShort("解除隐藏相亲卡成功")
                        dismissAllowingStateLoss()
                    }catch (e:Exception){
                        // Any exception from the loading call or the steps after it ends up here,
                        // so the dialog stays open.
                        ErrorReporter.report(e)
                    }

                }
            }
            okButton.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }
}
