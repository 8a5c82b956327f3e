/*
 * A frameless dialog that urges the user to complete their profile. Its first text shows a pitch
 * with two highlighted phrases. Tapping the third text logs "editInfoPopup" with choice true and
 * navigates to profile edit with viewFrom "editInfoPopup". Tapping the second text simply
 * dismisses. Cancelling by back press or an outside touch logs choice false.
 */
package com.dordenix.garvelor.ui.feed

import app.data.repository.SensorsAnalytics
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.dordenix.garvelor.R
import databinding.LinearTextsBinding
import app.ext.navigateSafely as safeNavigate
import app.text.SpanTextBuilder
import util.ContextColorHelper

class ImproveUserInfoDialogFragment : DialogFragment() {

    /**
     * This is set in onCreateView and cleared in onDestroyView; onViewCreated runs between the
     * two, so the apply block sees it set.
     */
    private var binding: LinearTextsBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // The colour is resolved once and reused for both highlighted phrases.
            val tintCsl = ContextColorHelper.getColor(this@ImproveUserInfoDialogFragment,
                R.color.text_emphasis)
            firstText.text = SpanTextBuilder()
                .append("智能填写，")
                .append("仅需1分钟")
                .setForegroundColor(tintCsl)
                .append("补全完整资料后，被联系概率")
                .append("可提高3.5～5倍")
                .setForegroundColor(tintCsl)
                .create()

            thirdText.setOnClickListener {
                SensorsAnalytics.track(
                    "editInfoPopup", mapOf("choice" to true)
                )
                findNavController().safeNavigate(ProfileEditDirections.profileEdit(
                    viewFrom = "editInfoPopup"))
            }

            secondText.setOnClickListener {
                // This dismisses even after the state has been saved. A plain dismiss does not
                // trigger onCancel, so this path logs no event.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LinearTextsBinding.inflate(inflater, container, false)
        // The binding was assigned on the line above, so it is non-null here.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * This runs only when the dialog is cancelled, not when it is dismissed in code, so choice
     * false covers back presses and outside touches.
     */
    override fun onCancel(dialog: DialogInterface) {
        SensorsAnalytics.track(
            "editInfoPopup", mapOf("choice" to false)
        )
    }

    init {
        // The style is set during construction so it is in place before the dialog is created;
        // STYLE_NO_FRAME drops the standard frame and title.
        setStyle(STYLE_NO_FRAME, R.style.DialogTheme)
    }
}
