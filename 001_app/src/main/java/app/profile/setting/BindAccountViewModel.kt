/*
 * Exposes the current user's parent entity as a flow derived from the repository's user flow.
 * getParent wraps the user flow in ParentFlow. ParentFlow's collect wraps the caller's collector
 * in ParentMapCollector, which forwards only the parent of each emitted user.
 */
package app.profile.setting

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import app.profile.ParentEntity
import app.profile.UserWithChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BindAccountViewModel constructor(
    private val userRepository: UserRepository
) : ViewModel() {
    fun getParent(): Flow<ParentEntity?> = ParentFlow(userRepository.observeUser())

    private class ParentMapCollector constructor(
        private val downstream: FlowCollector<ParentEntity?>
    ) : FlowCollector<UserWithChildren?> {
        override suspend fun emit(value: UserWithChildren?) {
            // A null user emits null downstream rather than being skipped, so collectors see every
            // upstream emission.
            val parent = value?.parent
            downstream.emit(parent)
        }
    }

    private class ParentFlow constructor(
        private val source: Flow<UserWithChildren?>
    ) : Flow<ParentEntity?> {
        override suspend fun collect(collector: FlowCollector<ParentEntity?>) {
            val downstream = ParentMapCollector(collector)
            source.collect(downstream)
        }
    }
}
