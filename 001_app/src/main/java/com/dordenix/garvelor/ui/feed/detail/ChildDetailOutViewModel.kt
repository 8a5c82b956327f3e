/*
 * Builds child detail UI state from two streams: ChildDetailSource values and
 * ChildDetailEntryPoint values. ChildDetailMapFlow turns each source into a ChildDetailUiState
 * with null flags. ChildFlagsMapFlow turns each entry point into flags through getBuilder.
 * ChildDetailUiStateCombiner joins a source with flags into one state. Each map flow starts a
 * fresh collection of the wrapped flow on every collect, wrapping the downstream collector.
 * ChildDetailViewModelFactory passes its stored childId and callTrackParam to the builder.
 */
package com.dordenix.garvelor.ui.feed.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.feed.detail.ChildDetailOutViewModel.ChildDetailSource
import com.dordenix.garvelor.ui.feed.detail.ChildDetailOutViewModel.ChildDetailUiState
import com.dordenix.garvelor.ui.feed.detail.ChildDetailOutViewModel.ChildDetailViewModelBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChildDetailUiStateCombiner {
    /**
     * Copies childId, direction and callTrackParam from the source and attaches the given flags,
     * which may be null.
     */
    fun combine(next: ChildDetailSource, flags: ChildDetailUiState.ChildDetailFlags?) = ChildDetailUiState(
        next.childId,
        next.direction,
        flags,
        next.callTrackParam
    )
}

// Maps each source into a UI state that has no flags yet
class ChildDetailMapCollector(
    private val collector: FlowCollector<ChildDetailUiState>,
) : FlowCollector<ChildDetailSource> {
    override suspend fun emit(value: ChildDetailSource) {
        collector.emit(
            ChildDetailUiState(
                value.childId,
                value.direction,
                null,
                value.callTrackParam,
            )
        )
    }
}

class ChildDetailMapFlow(private val flow: Flow<ChildDetailSource>): Flow<ChildDetailUiState> {
    override suspend fun collect(collector: FlowCollector<ChildDetailUiState>) {
        flow.collect(ChildDetailMapCollector(collector))
    }
}

class ChildFlagsMapCollector(
    private val collector: FlowCollector<ChildDetailUiState.ChildDetailFlags?>,
) : FlowCollector<ChildDetailEntryPoint?> {
    override suspend fun emit(value: ChildDetailEntryPoint?) {
        // A null entry point is passed on as null flags rather than being dropped.
        collector.emit(value?.getBuilder())
    }
}

class ChildFlagsMapFlow(private val flow: Flow<ChildDetailEntryPoint?>): Flow<ChildDetailUiState.ChildDetailFlags?> {
    override suspend fun collect(collector: FlowCollector<ChildDetailUiState.ChildDetailFlags?>) {
        flow.collect(ChildFlagsMapCollector(collector))
    }
}

class ChildDetailViewModelFactory(
    private val builder: ChildDetailViewModelBuilder,
    private val childId: Long,
    private val callTrackParam: CallTrackParam,
): ViewModelProvider.Factory {
    /**
     * modelClass is not consulted; the builder's result is returned as T, so asking for a
     * different class fails only where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return builder.build(childId, callTrackParam) as T
    }
}
