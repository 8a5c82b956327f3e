package app.ui

import app.binding.InputFormBinding
import app.util.FragmentUtils

object ViewHelper2 {
    fun joinTexts(binding: InputFormBinding): String{
        // Texts are joined with no separator, so "ab"+"c" and "a"+"bc" give the same string.
        return binding.titleText.text.toString() +
                binding.subtitleText.text.toString() +
                binding.hintText.text.toString() +
                binding.valueText.text.toString()
    }

    fun focusAndShowKeyboard(binding: InputFormBinding){
        with(binding.inputField){
            // Focus is taken first so the keyboard opens for this field.
            requestFocus()
            FragmentUtils.showKeyboard(this)
        }
    }
}
