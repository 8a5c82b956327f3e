/*
 * Shows a dialog asking whether to phone the other child's parent, and starts the call if the user
 * agrees. Once started, the view waits for the view model's first child value, builds a
 * description from it and sets the texts and button actions. Tapping the call button loads the
 * number behind a loading dialog, stores it in phoneNumber, then asks for the CALL_PHONE
 * permission. The permission callback dials with that stored number, and dismiss reads it to
 * choose the tracked checkType.
 */
package com.dordenix.garvelor.ui.feed

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.dordenix.garvelor.R
import com.blankj.utilcode.util.PhoneUtils as PhoneCaller
import app.data.repository.SensorsAnalytics as EventTracker
import core.client.app.databinding.DialogCallBinding
import core.client.app.ui.call.CallArgs
import core.client.app.ui.call.CallBaseDialogFragment
import core.client.app.ui.call.CallViewModel
import core.client.app.ui.call.CallViewModelFactory
import app.ui.ext.showLoading
import app.dialog.ActionDialogFragment as PickerOptions
import app.net.DataUtils as TextFormatter
import app.error.ErrorReporter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first

@AndroidEntryPoint
class CallDialogFragment: CallBaseDialogFragment() {
    @Inject
    lateinit var callViewModelFactory: CallViewModelFactory

    private val argsLazy = navArgs<CallArgs>()
    /**
     * The factory reads args.callInfo, so the view model must first be touched only once the
     * navigation arguments exist.
     */
    private val viewModelLazy = viewModels<CallViewModel> {
        CallViewModel.factory(callViewModelFactory, args.callInfo)
    }
    /**
     * Cleared in onDestroyView, so later coroutine code reaches the views through binding?.apply
     * and does nothing once the view is gone.
     */
    private var binding: DialogCallBinding? = null

    private val args get() = argsLazy.value
    private val viewModel get() = viewModelLazy.value
    /**
     * Shared state: written by the call button's coroutine, then read by the permission callback
     * and by dismiss.
     */
    private var phoneNumber:String? = null

    @SuppressLint("MissingPermission")
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // Nothing happens if the permission is denied or no number was loaded, so in those
            // cases the dialog stays open.
            if (it) {
                val number = phoneNumber
                if (!number.isNullOrEmpty()) {
                    PhoneCaller.call(number)
                    dismissAllowingStateLoss()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_PerfectInfo)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCallBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The work is suspended while the fragment is stopped and resumes when it is started
        // again.
        lifecycleScope.launchWhenStarted {
            try {
                // Suspends until child emits its first value; later changes are ignored.
                val child = viewModel.child.asFlow().first()
                val messageSb = StringBuilder()
                if (!child.nickname.isNullOrEmpty()) {
                    messageSb.append(TextFormatter.parentLabel(child.nickname))
                }
                // For example, gender 1, birth year 2000 and height 175 gives "儿子2000年,身高175cm,"
                // followed by the education text; any gender other than 1 takes the 女儿 branch.
                messageSb.append("${if (child.gender == 1) "儿子" else "女儿"}${child.yearOfBirth}年," +
                        "身高${child.height}cm,${TextFormatter.getEducation(child.diploma)}学历")

                binding?.apply {
                    tvTitle.text = "是否拨打对方家长手机?"
                    tvMessage.text = messageSb.toString()
                    btnCancel.text = "取消"
                    btnOk.text = "拨打"

                    btnCancel.setOnClickListener {
                        dismissAllowingStateLoss()
                    }
                    btnOk.setOnClickListener {
                        lifecycleScope.launchWhenStarted {
                            try {
                                // getOrNull turns a failed load into null, and a missing
                                // showCallMobile does the same, so phoneNumber may end up null.
                                phoneNumber = PickerOptions().showLoading(childFragmentManager) {
                                    viewModel.loadPhoneNumber().getOrNull()?.showCallMobile
                                }
                                // The permission is requested even when the number is null,
                                // because the callback does the empty check.
                                permissionLauncher.launch(Manifest.permission.CALL_PHONE)
                            } catch (ex: Exception) {
                                ErrorReporter.report(requireContext(), ex)
                            }
                        }
                    }
                }

            } catch (ex: Exception) {
                ErrorReporter.report(requireContext(), ex)
            }
        }
    }

    // Reports the contact attempt before closing; skips the report while the child is not loaded.
    override fun dismiss() {
        // The elvis return closes the dialog without building params.
        val child = viewModel.child.value ?: return super.dismiss()
        val params =  mapOf(
            "viewFromString" to args.viewFrom,
            "operatePage" to if(args.isListPage) "list" else "detail",
            "userID" to child.parentId,
            "childID" to child.childId,
            "checkType" to if(phoneNumber.isNullOrEmpty()) "0" else "1"
        )
        EventTracker.track("contactClient", params)
        super.dismiss()
    }
}
