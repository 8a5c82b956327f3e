package com.dordenix.garvelor.ui.supreme

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.dordenix.garvelor.utilities.web.JSContext as JsContext
import app.butler2.AddButlerUseCase

/**
 * Declares no members; the constructor only keeps the injected context and use case.
 */
class SupremeViewModel(
    application: Application,
    private val jsContext: JsContext,
    private val addButlerUseCase: AddButlerUseCase
) : AndroidViewModel(application)
