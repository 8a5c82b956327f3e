/*
 * Runs the diploma step of registration over DiplomaRegisterFragmentBase: it supplies the stored
 * diploma as the current selection, sets the header texts, and on a choice sends it through
 * LoginRegisterViewModel, records a tracking event and navigates onward.
 */
package com.dordenix.garvelor.ui.register.single

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ext.navigateWithBackAnim
import app.ext.navigateWithForwardAnim
import app.register2.DiplomaRegisterFragmentBase
import app.register2.LoginRegisterViewModel
import utils.SpanTextBuilder
import app.ui.register.trackRegister
import kotlinx.coroutines.launch

class DiplomaRegisterFragment : DiplomaRegisterFragmentBase() {

    private val viewModel by viewModels<LoginRegisterViewModel>()
    override suspend fun getSelectId(): Int {
        return viewModel.fetchLoginInfo().diploma
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            titleLayout.text3.text = SpanTextBuilder().append("填写").append("学历").color(0xFFFFF387.toInt())
                .append("，为孩子推荐适合对象").build()
            titleLayout.text4.text = "孩子的学历"
            titleLayout.text1.text = "6/7"
            titleLayout.button.setOnClickListener {
                // Goes through the activity's back dispatcher, so the callback below handles this
                // tap too.
                requireActivity().onBackPressed()
            }
        }
        // Bound to viewLifecycleOwner, so it is removed with this view and not added twice on
        // recreation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().navigateWithBackAnim(DiplomaNavActions.toNextDirections())
        }
    }

    override fun setSelected(selectId: Int) {
        // Runs in order: tracking reads login info after the send completes, then navigation;
        // fragment destruction cancels what remains.
        lifecycleScope.launch {
            viewModel.sendVerifyCode(selectId)
            trackRegister("signupEducation", viewModel.fetchLoginInfo())
            findNavController().navigateWithForwardAnim(DiplomaNavActions.toDoneDirections())
        }
    }

}
