/*
 * Asks the user to confirm in a bottom sheet whose title and two option labels come from
 * navigation arguments. Tapping the confirm label posts a fragment result holding true under
 * KEY_BOTTOM_SHEET_CONFIRM_RESULT and then dismisses. Tapping the cancel label only dismisses, so
 * no result is posted. The caller listens for that key and reads the bundle with getConfirmResult.
 */
package com.dordenix.garvelor.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import app.binding.LabelRowBinding
import app.dialog.BaseBottomSheetDialogFragment
import app.dialog2.ConfirmBottomSheetDialogFragmentArgs
import app.res.StringResources
import app.ui.ViewHelper

class ConfirmBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {
    private var binding: LabelRowBinding? = null
    private val args by navArgs<ConfirmBottomSheetDialogFragmentArgs>()

    init {
        setStyle(STYLE_NO_FRAME, StringResources.bottomSheetDialogTheme)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = LabelRowBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The safe call skips all setup if the binding was already cleared.
        binding?.run {
            text1.text = args.title
            text2.text = args.confirmText
            text3.text = args.cancelText
            // with(ViewHelper) brings setDebouncedClickListener into scope for both labels.
            with(ViewHelper) {
                text2.setDebouncedClickListener {
                    // The same constant serves as the result request key and as the bundle entry
                    // key, so a listener registered for it can pass its bundle to
                    // getConfirmResult.
                    setFragmentResult(
                        KEY_BOTTOM_SHEET_CONFIRM_RESULT,
                        bundleOf(KEY_BOTTOM_SHEET_CONFIRM_RESULT to true)
                    )
                    dismissAllowingStateLoss()
                }
                text3.setDebouncedClickListener {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    companion object {
        const val KEY_BOTTOM_SHEET_CONFIRM_RESULT = "KEY_BOTTOM_SHEET_CONFIRM_RESULT"
        /**
         * Yields false when the key is absent, e.g. an empty bundle gives false, while the bundle
         * posted on confirm gives true.
         */
        fun getConfirmResult(bundle: Bundle): Boolean {
            return if (bundle.containsKey(KEY_BOTTOM_SHEET_CONFIRM_RESULT)) {
                bundle.getBoolean(KEY_BOTTOM_SHEET_CONFIRM_RESULT)
            } else {
                false
            }
        }
    }
}
