/*
 * A frameless dialog fragment that inflates a fixed layout and runs two optional caller callbacks:
 * one when its view is created and one after it is dismissed. showWithActions stores both
 * callbacks before showing the dialog, so they are in place when the lifecycle reaches
 * onViewCreated and onDismiss. The lifecycle and visibility overrides also forward each event to
 * the analytics tracking helper.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.res.LayoutResources
import app.res.StringResources

class ActionDialogFragment : DialogFragment() {
    /**
     * Called from onViewCreated with this fragment, so a caller can fill in the inflated layout;
     * when null, nothing runs.
     */
    var viewCreatedAction: ((DialogFragment) -> Unit)? = null
    /**
     * Called only after the base class has finished its dismissal handling; when null, nothing
     * runs.
     */
    var dismissAction: (() -> Unit)? = null

    init {
        // Set in init so the style is in place before the dialog is built.
        setStyle(STYLE_NO_FRAME, StringResources.actionDialogStyle)
    }

    fun showWithActions(
        manager: FragmentManager,
        onViewCreated: ((DialogFragment) -> Unit)?,
        onDismiss: () -> Unit
    ) {
        // Both callbacks must be assigned before show(), because the view-created and dismiss
        // events come later in the lifecycle that show() starts.
        viewCreatedAction = onViewCreated
        dismissAction = onDismiss
        show(manager, ActionDialogFragment::class.java.simpleName)
    }

    /**
     * attachToRoot is false because the fragment attaches the returned view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutResources.actionDialogLayout, container, false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissAction?.invoke()
    }

    /**
     * Each tracking override below calls super first and then reports the event to
     * FragmentTrackHelper.
     */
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
        // The caller's callback runs before the tracking hook sees the view.
        viewCreatedAction?.invoke(this)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
