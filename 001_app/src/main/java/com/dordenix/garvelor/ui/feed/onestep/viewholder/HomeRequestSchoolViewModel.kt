/*
 * Runs a paged school search for a child's school request. Text passed to selectSchool becomes the
 * search query. While the search is enabled and no school is chosen, the query yields paged
 * results from the system repository; otherwise the list is empty. The same two flags decide
 * whether the button is usable, and postRequest hands the chosen name to the user repository.
 */
package com.dordenix.garvelor.ui.feed.onestep.viewholder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.dordenix.garvelor.ui.profile.edit.ProfileEditSchoolFragment
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
class HomeRequestSchoolViewModel(
    private val repository: UserRepository,
    private val sysRepository: SysRepository
) : ViewModel() {

    /**
     * Once disable() sets this to false, the list stays empty and the button is usable.
     */
    val enabled = MutableStateFlow(true)

    private val queryText = MutableStateFlow("")
    private val selectedSchool = MutableStateFlow<String?>(null)

    // Searches only while enabled and no school has been picked yet.
    val schools: Flow<PagingData<ProfileEditSchoolFragment.ShowItemUI>> = combine(
        enabled,
        selectedSchool,
        queryText.debounce(150L)
    ) { e, s, q ->
        (e && s.isNullOrEmpty()) to q
    }.flatMapLatest { (enabled, query) ->
        if (enabled && query.isNotEmpty()) {
            // Each result item carries the query it came from.
            sysRepository.pagingPersonSource(query).map { xs ->
                xs.map { x -> ProfileEditSchoolFragment.ShowItemUI(query, x) }
            }
        } else {
            // Also covers a blank query, so clearing the text empties the list.
            flowOf(PagingData.empty())
        }
    }.cachedIn(viewModelScope)

    /**
     * With enabled true and no school, this is false; selecting "A" makes it true.
     */
    val isButtonAble = combine(
        enabled,
        selectedSchool
    ) { e, s ->
        !e || !s.isNullOrEmpty()
    }

    fun selectSchool(text: String, isSelected: Boolean) {
        // Unselected text that differs from the current choice clears the choice and becomes the
        // new query, so searching resumes.
        if (isSelected || text != selectedSchool.value) {
            selectedSchool.value = if (isSelected) text else null
            queryText.value = text
        }
    }

    fun disable() {
        enabled.value = false
    }

    suspend fun postRequest(school: String) {
        repository.updateChildSchool(school)
    }
}
