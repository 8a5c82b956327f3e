package com.dordenix.garvelor.ui.feed

import androidx.lifecycle.ViewModel
import app.data.repository.LoginRegisterRepository

/**
 * Holds only the repository and exposes no state or actions.
 */
class HomeRegisterGuideDialogViewModel(
    private val registerRepository: LoginRegisterRepository,
) : ViewModel() {
}
