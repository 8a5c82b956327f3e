/*
 * Click handler for one job chip: it hides the keyboard, then replaces the shared field text with
 * the job's name.
 */
package app.feed.onestep

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.dordenix.garvelor.ui.feed.search.SearchDemandJobSelectorDialog

class JobSelectClickAction(
    private val controller: SoftwareKeyboardController?,
    private val state: MutableState<TextFieldValue>,
    private val jobItem: SearchDemandJobSelectorDialog.JobItem
) : () -> Unit {
    override fun invoke() {
        controller?.hide()
        // A collapsed selection at the text length puts the cursor after the last character, so a
        // four-letter name gives position 4.
        state.value = TextFieldValue(
            text = jobItem.name,
            selection = TextRange(jobItem.name.length)
        )
    }

}
