package com.dordenix.garvelor.ui.supreme

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.dordenix.garvelor.utilities.web.JSContext as JsContext
import app.butler2.AddButlerUseCase

/**
 * Hands the supreme tab its page's context and the butler use case.
 */
class SupremeViewModel(
    application: Application,
    private val jsContext: JsContext,
    private val addButlerUseCase: AddButlerUseCase
) : AndroidViewModel(application) {
    fun imRepository(): JsContext = jsContext

    fun addButlerUseCase(): AddButlerUseCase = addButlerUseCase
}
