/*
 * Drives a school picker: typed text, debounced by 150 ms, feeds paged search results, and
 * choosing an item locks in a pending school. While a school is pending, or once editing is
 * disabled, the list is empty. The save button follows the same two states. `getCurrentSchoolName`
 * seeds the pending school from the stored profile.
 */
package com.dordenix.garvelor.ui.profile.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.data.repository.SysRepository
import app.data.repository.UserRepository

class ProfileEditSchoolViewModel(
    private val repository: UserRepository,
    private val sysRepository: SysRepository,
) : ViewModel() {
    val enabled = MutableStateFlow(true)
    private val inputText = MutableStateFlow("")
    /**
     * Non-null only after an item is picked or the profile's school is loaded; typing clears it.
     */
    private val pendingSchool = MutableStateFlow<String?>(null)
    private var schoolId = 0L

    /**
     * Results are fetched only when editing is on, no school is pending and the text is non-empty.
     * Otherwise an empty page is emitted. `flatMapLatest` drops the previous query's paging
     * stream.
     */
    @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
    val schools = combine(enabled, pendingSchool, inputText.debounce(150)) { enabled, school, text ->
        (enabled && school.isNullOrEmpty()) to text
    }.flatMapLatest { (enabled, text) ->
        if (enabled && text.isNotEmpty()) {
            sysRepository.pagingPersonSource(text).map {
                it.map { ProfileEditSchoolFragment.ShowItemUI(text, it) }
            }
        } else {
            flowOf(PagingData.empty())
        }
    }.cachedIn(viewModelScope)

    /**
     * True when editing is off, or when a non-empty school is pending.
     */
    val buttonEnabled = combine(enabled, pendingSchool) { enabled, pendingSchool ->
        !enabled || !pendingSchool.isNullOrEmpty()
    }

    /**
     * Picking item "X" sets pending to "X". If the field then echoes "X" with fromItem false, it
     * equals pending and is ignored, so the pick stays. Typing "Xy" clears pending and restarts
     * the search.
     */
    fun onTextChanged(text: String, fromItem: Boolean) {
        if (fromItem || text != pendingSchool.value) {
            pendingSchool.value = text.takeIf { fromItem }
            inputText.value = text
        }
    }

    fun disableEditing() {
        enabled.value = false
    }

    /**
     * Reads only the first profile emission, records its id, then sets the pending school, which
     * hides the list and can enable the button.
     */
    suspend fun getCurrentSchoolName(): String? {
        val school = repository.observeProfile().onEach {
            schoolId = it?.id ?: 0
        }.first()?.school
        pendingSchool.value = school
        return school
    }

    suspend fun saveSchool(name: String) {
        repository.updateChildSchool(name)
    }
}
