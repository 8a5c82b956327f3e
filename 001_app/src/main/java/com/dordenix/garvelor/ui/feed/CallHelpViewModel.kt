/*
 * Passes a help-dialog request to add a butler on to the injected use case.
 */
package com.dordenix.garvelor.ui.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.butler2.AddButlerUseCase

class CallHelpViewModel(val addButlerUseCase: AddButlerUseCase) : ViewModel() {

    fun addButler() {
        // Coroutines the use case launches in viewModelScope end when this view model is cleared.
        addButlerUseCase.invokeAddButler(viewModelScope, AddButlerUseCase.AddButlerSource.HelpDialog)
    }

}
