/*
 * Each of the two calls launches a coroutine in viewModelScope that calls one SysRepository
 * method. The returned Job lets callers join or cancel it, and clearing the ViewModel cancels
 * unfinished work.
 */
package com.dordenix.garvelor.ui.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.data.repository.SysRepository

class VIPLoveForeverViewModel(
    private val sysRepository: SysRepository
) : ViewModel(){

    fun setShowedLoveForeverDialog(): Job =
        viewModelScope.launch {
            sysRepository.setShowedLoveForeverDialog()
        }
    fun setLoveForeverWeb(): Job =
        viewModelScope.launch{
            sysRepository.setLoveForeverWeb()
        }
}
