/*
 * Wires an edit screen's text field and confirm button to suspend load and save callbacks. The
 * keyboard's go/done action is routed into a button click. The click runs the save under a loading
 * dialog and then navigates back. A coroutine started at creation fills the field with the loaded
 * value. Both extension functions share this flow, and EditViewBinder exposes only bindEditView.
 */
package app.profile.edit

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.dialog.ActionDialogFragment
import app.error.ErrorReporter
import app.ui.ext.showLoading

object ProfileEditViewBinding {

    fun Fragment.bindingEditView(
        edContent: EditText,
        btnOk: Button,
        trackName: String,
        viewFrom: String,
        callback: suspend () -> String?,
        operate: suspend (content: String) -> Unit
    ) {
        // Submit on IME "go"/"done", ignoring key-down events
        edContent.setOnEditorActionListener { _, actionId, event ->
            if ((actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) &&
                (event == null || event.action == KeyEvent.ACTION_UP)
            ) {
                // Routing the key into the button gives one save path, and returning true consumes
                // the action so the keyboard's default handling does not also run.
                btnOk.performClick()
                true
            } else {
                false
            }
        }
        btnOk.setOnClickListener {
            // The text is read at click time, before the coroutine waits for the started state, so
            // edits made during that wait are not saved.
            val value = edContent.text.toString()
            lifecycleScope.launchWhenStarted {
                try {
                    // Success is logged inside the loading block only after operate returns. An
                    // exception that reaches the catch is logged as a failure and reported instead
                    // of navigating.
                    ActionDialogFragment().showLoading(
                        childFragmentManager,
                        block = {
                            operate(value)
                            EditEventLogger.logEditFinish(trackName, viewFrom)
                        })
                    // Navigating back only happens when showLoading returns normally.
                    findNavController().navigateUp()
                } catch (e: Exception) {
                    EditEventLogger.logEditFinish(trackName, viewFrom, false)
                    ErrorReporter.report(e)
                }
            }
        }
        // Filling the field waits until the fragment is at least created. A null from callback
        // leaves an empty field with the caret at 0.
        lifecycleScope.launchWhenCreated {
            val content = callback()
            edContent.setText(content)
            val contentLength = content?.length ?: 0
            // The caret is clamped to the field's real length, which can be shorter than content
            // when input filters trim it. For example, 30 characters in a field limited to 20 give
            // a selection of 20, not an out-of-range index.
            val setSelection = if (contentLength > edContent.length()) edContent.length() else contentLength
            edContent.setSelection(setSelection)
        }
    }

    /**
     * Same binding as bindingEditView, except a successful save is never logged; only the failure
     * path calls logEditFinish.
     */
    fun Fragment.bindingEditViewOnlySchool(
        edContent: EditText,
        btnOk: Button,
        trackName: String,
        viewFrom: String,
        callback: suspend () -> String?,
        operate: suspend (content: String) -> Unit
    ) {
        // Submit on IME "go"/"done", ignoring key-down events
        edContent.setOnEditorActionListener { _, actionId, event ->
            if ((actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) &&
                (event == null || event.action == KeyEvent.ACTION_UP)
            ) {
                btnOk.performClick()
                true
            } else {
                false
            }
        }
        btnOk.setOnClickListener {
            val value = edContent.text.toString()
            lifecycleScope.launchWhenStarted {
                try {
                    ActionDialogFragment().showLoading(
                        childFragmentManager,
                        block = {
                            operate(value)
                        })
                    findNavController().navigateUp()
                } catch (e: Exception) {
                    EditEventLogger.logEditFinish(trackName, viewFrom, false)
                    ErrorReporter.report(e)
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            val content = callback()
            edContent.setText(content)
            val contentLength = content?.length ?: 0
            val setSelection = if (contentLength > edContent.length()) edContent.length() else contentLength
            edContent.setSelection(setSelection)
        }
    }
}

/**
 * Binds an edit screen's text field and confirm button to its load and save calls.
 */
object EditViewBinder {
    fun bindEditView(
        fragment: Fragment,
        edContent: EditText,
        btnOk: Button,
        trackName: String,
        viewFrom: String,
        callback: suspend () -> String?,
        operate: suspend (content: String) -> Unit
    ) = with(ProfileEditViewBinding) {
        // with puts the extension in scope so it can be called on the passed fragment; the
        // school-only variant cannot be reached through this object.
        fragment.bindingEditView(edContent, btnOk, trackName, viewFrom, callback, operate)
    }
}
