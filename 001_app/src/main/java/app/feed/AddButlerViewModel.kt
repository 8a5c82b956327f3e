/*
 * Starts the add-butler use case from the help dialog, in viewModelScope so the work ends when the
 * view model is cleared.
 */
package app.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.butler2.AddButlerUseCase

/**
 * 添加小助手 ,帮助弹框添加小助手
 */
class AddButlerViewModel constructor(
    private val addButlerUseCase: AddButlerUseCase,
) : ViewModel() {

    fun addButler() {
        addButlerUseCase.invokeAddButler(viewModelScope, AddButlerUseCase.AddButlerSource.HelpDialog)
    }

}
