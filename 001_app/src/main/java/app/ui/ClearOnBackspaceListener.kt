/*
 * On a key-down DEL, clears the last filled label of the four, checking from the fourth back to
 * the first, and deletes the final character of the bound input text.
 */
package app.ui

import android.view.KeyEvent
import android.view.View
import app.binding.InputFormBinding

class ClearOnBackspaceListener(private val binding: InputFormBinding) : View.OnKeyListener {
    override fun onKey(view: View, i: Int, event: KeyEvent): Boolean {
        if (i == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            if (binding.fourthFormLabel.text.isNotEmpty()) {
                binding.fourthFormLabel.text = ""
            } else if (binding.thirdFormLabel.text.isNotEmpty()) {
                binding.thirdFormLabel.text = ""
            } else if (binding.secondFormLabel.text.isNotEmpty()) {
                binding.secondFormLabel.text = ""
            } else if (binding.firstFormLabel.text.isNotEmpty()) {
                binding.firstFormLabel.text = ""
            }
            binding.formInput.text.run {
                if (isNotEmpty()) {
                    delete(length - 1, length)
                }
            }
            // Returning true consumes the event, so the view's default backspace handling does not
            // delete a second character.
            return true
        }
        return false
    }
}
