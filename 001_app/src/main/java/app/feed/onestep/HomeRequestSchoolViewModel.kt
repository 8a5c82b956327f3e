/*
 * Runs a school search with a submit button. Typed text goes into a query that is debounced by 150
 * ms and combined with the submit flag and the current selection. A non-empty query starts a paged
 * search only while submitting is allowed and nothing is selected. Choosing an entry through
 * onInput stops the search and enables the button. disableSubmit stops searching and leaves the
 * button enabled. sendRequest passes its text straight to the repository.
 */
package app.feed.onestep

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import com.dordenix.garvelor.ui.profile.edit.ProfileEditSchoolFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class HomeRequestSchoolViewModel(
    private val repository: UserRepository,
    private val sysRepository: SysRepository
) : ViewModel() {

    /**
     * Public and mutable; while false, no search runs and buttonEnabled is true whatever the
     * selection.
     */
    val canSubmit = MutableStateFlow(true)
    private val schoolQuery = MutableStateFlow("")
    private val selectedSchool = MutableStateFlow<String?>(null)

    // Pairs "search is active" (submittable and nothing selected yet) with the debounced query
    private val postValidator = combine(
        canSubmit,
        selectedSchool,
        schoolQuery.debounce(150)
    ) { canSubmit, school, s ->
        val visibility = canSubmit && school.isNullOrEmpty()
        visibility to s
    }

    /**
     * flatMapLatest drops the previous paging flow on each new pair, and cachedIn shares the
     * loaded pages within viewModelScope.
     */
    val schoolPagingData = postValidator.flatMapLatest { (visibility, s) ->
        if (visibility && s.isNotEmpty()) {
            sysRepository.pagingPersonSource(s).map { pagingData ->
                pagingData.map {
                    // Each result is paired with the query that produced it.
                    ProfileEditSchoolFragment.ShowItemUI(s, it)
                }
            }
        } else {
            // Used when the search is inactive or the query is empty.
            flowOf(PagingData.empty())
        }
    }.cachedIn(viewModelScope)

    /**
     * For example, canSubmit true with no selection gives false, and after disableSubmit it gives
     * true.
     */
    val buttonEnabled =
        combine(canSubmit, selectedSchool) { canSubmit, school ->
            !canSubmit || !school.isNullOrEmpty()
        }

    fun onInput(text: String, isSelected: Boolean) {
        // Unselected input equal to the current selection is ignored, so the selection is kept.
        if (!isSelected && text == selectedSchool.value) {
            return
        }
        // Any other unselected edit clears the selection, which switches the search back on.
        selectedSchool.value = if (isSelected) text else null
        schoolQuery.value = text
    }

    fun disableSubmit() {
        canSubmit.value = false
    }

    suspend fun sendRequest(text: String) {
        repository.updateChildSchool(text)
    }
}
