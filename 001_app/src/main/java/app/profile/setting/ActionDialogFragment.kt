/*
 * A frameless dialog with dismiss and confirm buttons that runs a caller-supplied callback only
 * when confirm is tapped. showDialog stores the callback in onConfirm, then shows the fragment
 * tagged with its class's simple name. Both click handlers close the dialog with state loss
 * allowed, and only confirm then invokes onConfirm. The binding exists only between onCreateView
 * and onDestroyView. Each lifecycle override calls super first and then reports the event to the
 * Sensors Data fragment tracker.
 */
package app.profile.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dordenix.garvelor.R
import app.binding.LinearButtonsBinding
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class ActionDialogFragment : DialogFragment() {

    /**
     * Non-null only while the view exists; it is cleared in onDestroyView so the fragment keeps no
     * reference to destroyed views.
     */
    var binding: LinearButtonsBinding? = null

    /**
     * Kept only in memory, so a dialog the system re-creates after restoring state has no
     * callback, and confirm then only closes it.
     */
    var onConfirm: (() -> Unit)? = null

    init {
        setStyle(STYLE_NO_FRAME, R.style.Theme_App_DimAmountBlack)
    }

    @SensorsDataInstrumented
    private fun dismissOnClick(view: View) {
        dismissAllowingStateLoss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun confirmOnClick(view: View) {
        // The dialog is dismissed before the callback runs, so the callback sees the dialog
        // already closing.
        dismissAllowingStateLoss()
        onConfirm?.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun showDialog(fragmentManager: FragmentManager, callback: () -> Unit) {
        this.onConfirm = callback
        show(fragmentManager, ActionDialogFragment::class.java.simpleName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        binding = LinearButtonsBinding.inflate(inflater, container, false)

        // The !! cannot fail here because binding was assigned just above.
        binding!!.run {
            dismissButton.setOnClickListener(::dismissOnClick)
            confirmButton.setOnClickListener(::confirmOnClick)
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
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
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
