/*
 * Provides a base dialog fragment that inflates a Compose host layout and fills its ComposeView
 * with the subclass's renderContent. The binding lives from onCreateView until onDestroyView. The
 * lifecycle overrides also report view creation, hidden changes, visibility hints, pause and
 * resume to FragmentTrackHelper.
 */
package ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.DialogFragment
import app.binding.ComposeHostBinding
import app.res.StringResources
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

abstract class BaseComposeDialogFragment : DialogFragment() {

    private var binding: ComposeHostBinding? = null

    /**
     * This runs at construction, before the dialog is created, so the frameless style is already
     * set when the dialog is built.
     */
    init {
        // 去除原生的外框
        setStyle(STYLE_NO_FRAME, StringResources.theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewBinding = ComposeHostBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    @Composable
    abstract fun renderContent()

    override fun onDestroyView() {
        // Cleared before super so the fragment drops its view reference once the view is gone;
        // after this, binding reads as null.
        binding = null
        super.onDestroyView()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on onCreateView having stored the binding; if it is null, the safe call skips
        // setting content.
        binding?.composeView?.setContent { renderContent() }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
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
}
