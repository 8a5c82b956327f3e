/*
 * Shows a frameless two-image dialog. Tapping the first image closes the dialog. Tapping the
 * second image closes it and then calls a listener set through setListener. The binding exists
 * only between onCreateView and onDestroyView. The listener lives until onDestroy, so it must be
 * set again on every new instance.
 */
package app.dialog2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.binding.DualImageBinding2
import app.res.StringResources
import app.ui.ViewHelper

class ImageDialogFragment : DialogFragment() {
    interface ContentClickListener {
        fun onClick()
    }

    private var binding: DualImageBinding2? = null
    private var listener: ContentClickListener? = null

    init {
        // The style is set in init so that it is in place before onCreateDialog builds the dialog.
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_FRAME, StringResources.dialogTheme);
    }

    fun setListener(listener: ContentClickListener){
        this.listener = listener
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        recordEvent("关闭")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Taps outside the dialog do nothing, while the back key still cancels it and reaches
            // onCancel.
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View {
        binding = DualImageBinding2.inflate(inflater, container, false)
        // The non-null assertion is safe here because the binding was assigned on the line above.
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is not restored after recreation, so image taps only close the dialog until
        // setListener is called again.
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps the destroyed view hierarchy from being held while the
        // fragment itself lives on.
        binding = null
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        binding?.let {
            with(ViewHelper) {
                it.firstImage.setDebouncedClickListener {
                    recordEvent("关闭")
                    // The state-loss variant avoids an exception if the tap lands after the host
                    // has saved its state.
                    dismissAllowingStateLoss()
                }
                it.secondImage.setDebouncedClickListener {
                    recordEvent("点击")
                    // With no listener, the tap is recorded and the dialog still closes.
                    val contentListener = listener
                    dismissAllowingStateLoss()
                    // The listener is copied before dismissing, so the callback does not depend on
                    // the field once dismissal has started.
                    contentListener?.onClick()
                }
            }
        }
    }

    // No-op.
    private fun recordEvent(event: String) {
    }

}
