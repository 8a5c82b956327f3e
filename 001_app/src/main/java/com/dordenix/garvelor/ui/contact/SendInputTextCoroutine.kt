/*
 * Reads the input box's text at call time and passes it to the view model's sendText unchanged,
 * with no check for empty text.
 */
package com.dordenix.garvelor.ui.contact

import com.dordenix.garvelor.ui.contact.im.IMFragment
import app.binding.FragmentAnimBinding as ImInputBinding
import com.dordenix.garvelor.ui.contact.im.edContent

class SendInputTextCoroutine(
    private val fragment: IMFragment,
    private val binding: ImInputBinding
) {
    suspend operator fun invoke() {
        val text = binding.edContent.editableText.toString()
        fragment.viewModelOf().sendText(text)
    }
}
