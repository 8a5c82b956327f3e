/*
 * Builds the state for a real-name promise introduction screen by merging the signed-in user,
 * converted to a child record, with the record of one chosen child. The combined flow emits a new
 * UiInfo whenever either source emits, or null when neither case can be decided. The child id
 * comes in through assisted injection, so screens obtain this view model through createFactory
 * with the injected AssistedFactory.
 */
package com.dordenix.garvelor.ui.profile.promise

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.net.DataUtils
import app.data.repository.ChildRepository
import app.data.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class RealNamePromiseIntroduceViewModel @AssistedInject constructor(
    @Assisted private val childId: Long,
    userRepository: UserRepository,
    childRepository: ChildRepository

) : ViewModel() {
    val uiInfo: Flow<UiInfo?>

    init {
        // Converting the user with DataUtils' toChild gives it the same childId, realCommit and
        // authentication fields as the looked-up child.
        val userFlow =
            userRepository.observeUser().map { it?.run { with(DataUtils) { toChild() } } }
        // Own child: its own status; another child: that child's status with the own child's id.
        uiInfo = userFlow.combine(childRepository.getChildFlow(childId)) { self, child ->
            when {
                // This case is checked first, so a matching own child wins even while the
                // looked-up child is null. A flag counts only when it equals 1; for example,
                // realCommit 0 or 2 gives false.
                self != null && self.childId == childId -> UiInfo(
                    true,
                    self.realCommit == 1,
                    self.authentication == 1,
                    childId
                )

                child != null && self != null -> UiInfo(
                    false,
                    child.realCommit == 1,
                    child.authentication == 1,
                    self.childId
                )

                else -> null
            }
        }
    }

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(child: Long): RealNamePromiseIntroduceViewModel
    }

    companion object {
        fun createFactory(
            assistedFactory: AssistedFactory,
            childId: Long
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // modelClass is ignored, and the cast to T is unchecked.
                    return assistedFactory.create(childId) as T
                }
            }
        }
    }

    class UiInfo(
        val selfChild: Boolean,
        val realNameCommitted: Boolean,
        val authenticated: Boolean,
        val childId: Long
    )
}
