/*
 * Lets the user pick a reason for reporting another user, then sends it to analytics with the
 * reported user's id from the navigation arguments. The submit button maps the radio group's
 * checked id to a fixed reason string, tracks the event, shows a success toast and dismisses. The
 * image button only dismisses. Listeners are attached in onViewCreated through the binding created
 * in onCreateView, which onDestroyView clears.
 */
package com.dordenix.garvelor.ui.dialog

import app.data.repository.SensorsAnalytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.blankj.utilcode.util.ToastUtils
import app.binding.FilterOptionsBinding
import app.dialog2.ReportCardDialogBase
import app.dialog2.ReportCardDialogFragmentArgs
import app.res.ResourceIds
import app.res.StringResources

class ReportCardDialogFragment : ReportCardDialogBase() {

    private var binding: FilterOptionsBinding? = null
    val args: ReportCardDialogFragmentArgs by navArgs()

    init {
        setStyle(STYLE_NO_FRAME, StringResources.stringIdF)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FilterOptionsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding was just set by onCreateView, so let only unwraps the nullable field.
        binding?.let { b ->
            b.button.setOnClickListener {
                // Map the selected option to the reason reported to analytics
                val checkedHintId = when (b.radioGroup.checkedRadioButtonId) {
                    ResourceIds.radioButton1 -> "unreal"
                    ResourceIds.radioButton2 -> "cannot contact"
                    ResourceIds.radioButton3 -> "have target"
                    ResourceIds.radioButton4 -> "not me"
                    ResourceIds.radioButton5 -> "else"
                    else -> "unknow"
                }
                // The event is sent even when no option is checked, because checkedRadioButtonId
                // is then -1, which matches no case and yields "unknow".
                SensorsAnalytics.track(
                    "ReportedReason",
                    "ReportedID" to args.userId,
                    "reason" to checkedHintId
                )

                ToastUtils.showShort("反馈成功")
                dismissAllowingStateLoss()
            }
            // Closing this way sends no analytics event.
            b.imageButton.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }
}
