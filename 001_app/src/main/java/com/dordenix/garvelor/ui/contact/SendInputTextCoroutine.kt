package com.dordenix.garvelor.ui.contact

import databinding.ImInputBinding

class SendInputTextCoroutine(
    private val fragment: IMFragment,
    private val binding: ImInputBinding
) {
    suspend operator fun invoke() {
        // Read at send time; InputSubmitCoroutine clears the field only after this returns.
        val text = binding.editMessage.editableText.toString()
        fragment.viewModel.sendText(text)
    }
}
