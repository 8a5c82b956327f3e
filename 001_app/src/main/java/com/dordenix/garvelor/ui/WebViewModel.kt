package com.dordenix.garvelor.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import t6.JsContext
import v3.AddButlerUseCase

/**
 * Holds the injected JsContext and AddButlerUseCase and exposes them unchanged.
 */
class WebViewModel(application: Application, private val jsContext: JsContext, private val addButlerUseCase: AddButlerUseCase) : AndroidViewModel(application) {

    fun getJsContext(): JsContext = jsContext

    fun getAddButlerUseCase(): AddButlerUseCase = addButlerUseCase
}
