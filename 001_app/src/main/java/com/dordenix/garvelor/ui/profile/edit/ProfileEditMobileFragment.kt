/*
 * Reads the new number from the view and asks the view model to send a code while a loading dialog
 * shows. Once that returns, it moves forward to the code step, passing the number, viewFrom and
 * isForbid. The binding lives only from onCreateView to onDestroyView. The send runs in the view
 * lifecycle's scope, so it is tied to the view and not to the fragment.
 */
package com.dordenix.garvelor.ui.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.blankj.utilcode.util.ToastUtils
import app.dialog.ActionDialogFragment
import app.error.ErrorReporter
import app.ext.navigateWithForwardAnim
import app.profile.edit.BaseProfileEditMobileFragment
import app.profile.edit.EditEventLogger
import app.profile.edit.ProfileEditMobileFragmentArgs
import app.ui.ext.showLoading
import databinding.FragmentProfileEditMobileBinding

/**
 * The first step of changing the account's mobile: the new number is entered, a code is sent to
 * it, and ProfileEditMobileCodeFragment (the next step) verifies it.
 */
class ProfileEditMobileFragment : BaseProfileEditMobileFragment() {
    /**
     * Null outside the view's lifetime. sendCode reads it through safe calls, so a null binding
     * gives an empty string, which the length check rejects.
     */
    private var binding: FragmentProfileEditMobileBinding? = null

    private val viewModel by viewModels<ProfileEditMobileViewModel>()

    private val args by navArgs<ProfileEditMobileFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, not once per view, so it fires again only when a new
        // fragment is created. It logs the entry point taken from the navigation arguments.
        EditEventLogger.logEditInfo("mobile", args.viewFrom, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentProfileEditMobileBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.btnBack.setOnClickListener { findNavController().navigateUp() }
        binding.btnNext.setOnClickListener { sendCode() }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun sendCode() {
        val mobile = binding?.etMobile?.text?.toString()?.trim().orEmpty()
        // Only the length is checked, after trimming. "13800000000" has 11 characters and passes.
        // " 1380000000 " trims to 10 characters and shows the toast. Non-digit characters are not
        // rejected here.
        if (mobile.length != 11) {
            ToastUtils.showShort("请输入正确的手机号")
            return
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                // The navigate call comes after the loading block, so it runs only if that block
                // returns normally. An exception from either step lands in the catch and is
                // reported, and no navigation happens.
                ActionDialogFragment().showLoading(childFragmentManager) {
                    viewModel.sendSMS(mobile)
                }
                findNavController().navigateWithForwardAnim(
                    EditMobileCodeDirections.editMobileCode(mobile, args.viewFrom, args.isForbid)
                )
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }
}
