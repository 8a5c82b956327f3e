/*
 * Records through SysRepository that the rise-in-price notice was shown. It launches on
 * viewModelScope, so the write is cancelled if the ViewModel is cleared first.
 */
package com.dordenix.garvelor.ui.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.data.repository.SysRepository

@HiltViewModel
class RiseInPriceViewModel @Inject constructor(
    private val sysRepository: SysRepository,
) : ViewModel() {

    fun setShowedRiseInPriceDialog() {
        viewModelScope.launch {
            sysRepository.markRiseInPriceShowed()
        }
    }
}
