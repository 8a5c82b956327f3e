package com.dordenix.garvelor.ui.feed

import androidx.lifecycle.ViewModel
import app.data.repository.ChildRepository
import app.data.repository.LoginRegisterRepository

/**
 * Holds only the repositories and exposes no state or actions.
 */
class UnLoginContactViewModel(
    private val childRepository: ChildRepository,
    private val loginRegisterRepository: LoginRegisterRepository
) : ViewModel() {

}
