package com.dordenix.garvelor.ui.profile.setting

import app.binding.InputFormBinding
import app.ui.ViewHelper
import com.blankj.utilcode.util.KeyboardUtils

// The code-input helpers SignOutSendCodeFragment calls on ViewHelper: the four-digit code row is
// an InputFormBinding (one hidden EditText, four digit labels).

/** Focuses the code's EditText and opens the soft keyboard on it. */
internal fun ViewHelper.focusAndShowKeyboard(binding: InputFormBinding) {
    binding.formInput.requestFocus()
    KeyboardUtils.showSoftInput(binding.formInput)
}

/** The code as typed: the four digit labels joined. */
internal fun ViewHelper.joinTexts(binding: InputFormBinding): String =
    listOf(binding.firstFormLabel, binding.secondFormLabel, binding.thirdFormLabel, binding.fourthFormLabel)
        .joinToString("") { it.text.toString() }
