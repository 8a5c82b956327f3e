/*
 * Helpers for an input form binding: one joins the four label texts in order with no separator,
 * the other focuses the input and shows the keyboard.
 */
package app.ui

import app.binding.InputFormBinding
import app.util.FragmentUtils

object ViewHelper2 {
    fun joinTexts(binding: InputFormBinding): String{
        return binding.firstFormLabel.text.toString() +
                binding.secondFormLabel.text.toString() +
                binding.thirdFormLabel.text.toString() +
                binding.fourthFormLabel.text.toString()
    }

    fun focusAndShowKeyboard(binding: InputFormBinding){
        with(binding.formInput){
            requestFocus()
            FragmentUtils.showKeyboard(this)
        }
    }
}
