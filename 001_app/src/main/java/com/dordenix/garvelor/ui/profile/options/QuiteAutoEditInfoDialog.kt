/*
 * Shows a frameless dialog with a span-built title that uses a highlight color, plus two tappable
 * texts. valueText closes the dialog by popping one navigation entry, and subtitleText pops back
 * to the R.id.drop destination. The view binding exists only between onCreateView and
 * onDestroyView, and onViewCreated wires the texts through it. Each lifecycle override calls super
 * first, then reports the same event to the Sensors FragmentTrackHelper.
 */
package com.dordenix.garvelor.ui.profile.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import app.binding.LinearTextsBinding
import com.dordenix.garvelor.R
import app.res.SharedConfigHolder
import utils.SpanTextBuilder
import util.ContextColorHelper
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class QuiteAutoEditInfoDialog : DialogFragment() {

    init {
        // This is set in the constructor so the style is already in place when the dialog is
        // created.
        setStyle(STYLE_NO_FRAME, R.style.AppTheme)
    }

    /**
     * It is non-null only while the view exists, and onViewCreated reads it with a safe call, so
     * nothing is wired when it is null.
     */
    private var binding: LinearTextsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LinearTextsBinding.inflate(inflater, container, false).also {
            this.binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the dialog does not keep the destroyed view hierarchy until the next
        // onCreateView.
        binding = null
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // The highlight color is resolved from R.color.colorLowerX through the fragment and
            // passed to setForegroundColor on the builder.
            val colorHighlight = ContextColorHelper.getColorFromFragment(this@QuiteAutoEditInfoDialog, R.color.colorLowerX)
            titleText.text = SpanTextBuilder()
                .append("成家统计，填写相亲说明后\n")
                .append("被联系概率普遍提升4.5倍")
                .setForegroundColor(colorHighlight)
                .create()
            valueText.setOnClickListener {
                findNavController().popBackStack()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            subtitleText.setOnClickListener {
                try {
                    val id = R.id.drop
                    // With inclusive set to false, entries above R.id.drop are popped and
                    // R.id.drop stays on top. Any exception here is caught, so the click is still
                    // tracked below.
                    findNavController().popBackStack(id, false)
                } catch (e: Exception) {
                    // The exception is ignored; only the holder object is referenced.
                    SharedConfigHolder
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
