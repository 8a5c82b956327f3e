/*
 * This view model adds no logic of its own, so every caller of these getters shares the same
 * instances that were passed in at construction.
 */
package com.dordenix.garvelor.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.dordenix.garvelor.utilities.web.JSContext
import app.butler2.AddButlerUseCase

/**
 * Holds the injected JSContext and AddButlerUseCase and exposes them unchanged.
 */
class WebViewModel(application: Application, private val jsContext: JSContext, private val addButlerUseCase: AddButlerUseCase) : AndroidViewModel(application) {

    fun getJsContext(): JSContext = jsContext

    fun getAddButlerUseCase(): AddButlerUseCase = addButlerUseCase
}
