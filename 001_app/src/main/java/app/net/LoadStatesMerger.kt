/*
 * Combines a Paging source's load states with an optional mediator's into one LoadStates. A small
 * state machine per load type makes a remote load show as one continuous Loading until the source
 * has reloaded after it. updateStates must receive each CombinedLoadStates in arrival order; it
 * advances refresh, prepend and append, and stores both the reported LoadState and the MergeState
 * for each. toLoadStates only reads the stored values. Every transition reads the source refresh
 * state, not the source state of that type, together with that type's own mediator state.
 */
package app.net

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStates

class LoadStatesMerger() {
    /**
     * Last merged LoadState per type, as returned by toLoadStates. Each starts as not loading with
     * pagination not ended.
     */
    private var refreshLoadState: LoadState = LoadState.NotLoading(endOfPaginationReached = false)
    private var prependLoadState: LoadState = LoadState.NotLoading(endOfPaginationReached = false)
    private var appendLoadState: LoadState = LoadState.NotLoading(endOfPaginationReached = false)

    /**
     * Position of each type in the computeNextState machine. It is always written together with
     * the LoadState of the same type, so the two stay in step.
     */
    private var refreshMergeState: MergeState = MergeState.NOT_LOADING
    private var prependMergeState: MergeState = MergeState.NOT_LOADING
    private var appendMergeState: MergeState = MergeState.NOT_LOADING

    fun toLoadStates(): LoadStates =
        LoadStates(
            refresh = refreshLoadState,
            prepend = prependLoadState,
            append = appendLoadState,
        )

    /**
     * For refresh, source refresh is passed both as the driving state and as the type's own state.
     * So without a mediator, each type mirrors its own source state, and refresh mirrors source
     * refresh.
     */
    fun updateStates(combinedLoadStates: CombinedLoadStates) {
        val sourceRefresh = combinedLoadStates.source.refresh
        val mediatorRefresh = combinedLoadStates.mediator?.refresh

        val (newRefreshState, newRefreshMergeState) =
            computeNextState(
                sourceRefresh,
                sourceRefresh,
                mediatorRefresh,
                refreshMergeState, // current
            )
        refreshLoadState = newRefreshState
        refreshMergeState = newRefreshMergeState

        val sourcePrepend = combinedLoadStates.source.prepend
        val mediatorPrepend = combinedLoadStates.mediator?.prepend

        val (newPrependState, newPrependMergeState) =
            computeNextState(
                sourceRefresh,
                sourcePrepend,
                mediatorPrepend,
                prependMergeState, // current
            )
        prependLoadState = newPrependState
        prependMergeState = newPrependMergeState

        val sourceAppend = combinedLoadStates.source.append
        val mediatorAppend = combinedLoadStates.mediator?.append

        val (newAppendState, newAppendMergeState) =
            computeNextState(
                sourceRefresh,
                sourceAppend,
                mediatorAppend,
                appendMergeState, // current
            )
        appendLoadState = newAppendState
        appendMergeState = newAppendMergeState
    }

    /**
     * 根据 source 的 refresh 状态与 mediator 状态推导下一个合并状态。
     * mediator 为空时直接沿用 source 状态。
     *
     *  NOT_LOADING:
     *    mediator: LOADING -> REMOTE_STARTED
     *    mediator: ERROR -> REMOTE_ERROR
     *    其他 -> NOT_LOADING
     *
     *  REMOTE_STARTED:
     *    mediator: ERROR -> REMOTE_ERROR
     *    source refresh: LOADING -> SOURCE_LOADING
     *    其他 -> REMOTE_STARTED
     *
     *  REMOTE_ERROR:
     *    mediator: ERROR -> REMOTE_ERROR
     *    其他 -> REMOTE_STARTED
     *
     *  SOURCE_LOADING:
     *    source refresh: ERROR -> SOURCE_ERROR
     *    mediator: ERROR -> REMOTE_ERROR
     *    source refresh: NOT_LOADING -> NOT_LOADING
     *    其他 -> SOURCE_LOADING
     *
     *  SOURCE_ERROR:
     *    source refresh: ERROR -> SOURCE_ERROR
     *    其他 -> SOURCE_LOADING
     */
    private fun computeNextState(
        sourceRefresh: LoadState,
        type: LoadState,
        mediatorType: LoadState?,
        mergeType: MergeState,
    ): Pair<LoadState, MergeState> =
        if (mediatorType == null) {
            // With no mediator, the source state of this type passes through and the merge state
            // resets. A mediator that appears later therefore starts from NOT_LOADING.
            Pair(type, MergeState.NOT_LOADING)
        } else {
            when (mergeType) {
                MergeState.NOT_LOADING -> {
                    if (mediatorType is LoadState.Loading) {
                        // A remote load has begun; from here Loading is reported until the source
                        // has also reloaded.
                        Pair(LoadState.Loading, MergeState.REMOTE_STARTED)
                    } else if (mediatorType is LoadState.Error) {
                        Pair(mediatorType, MergeState.REMOTE_ERROR)
                    } else {
                        // The idle mediator's endOfPaginationReached is reported, not the
                        // source's.
                        Pair(
                            LoadState.NotLoading(endOfPaginationReached = mediatorType.endOfPaginationReached),
                            MergeState.NOT_LOADING,
                        )
                    }
                }
                MergeState.REMOTE_STARTED -> {
                    if (mediatorType is LoadState.Error) {
                        Pair(mediatorType, MergeState.REMOTE_ERROR)
                    } else if (sourceRefresh is LoadState.Loading) {
                        Pair(LoadState.Loading, MergeState.SOURCE_LOADING)
                    } else {
                        // The source has not reacted yet, so Loading is still reported even if the
                        // mediator has already completed.
                        Pair(LoadState.Loading, MergeState.REMOTE_STARTED)
                    }
                }
                MergeState.REMOTE_ERROR -> {
                    if (mediatorType is LoadState.Error) {
                        Pair(mediatorType, MergeState.REMOTE_ERROR)
                    } else {
                        // A mediator that leaves Error is treated as a restarted remote load and
                        // reported as Loading.
                        Pair(LoadState.Loading, MergeState.REMOTE_STARTED)
                    }
                }

                MergeState.SOURCE_LOADING -> {
                    // A source refresh error takes precedence over a mediator error in this state.
                    if (sourceRefresh is LoadState.Error) {
                        Pair(sourceRefresh, MergeState.SOURCE_ERROR)
                    } else if (mediatorType is LoadState.Error) {
                        Pair(mediatorType, MergeState.REMOTE_ERROR)
                    } else if (sourceRefresh is LoadState.NotLoading) {
                        Pair(
                            LoadState.NotLoading(endOfPaginationReached = mediatorType.endOfPaginationReached),
                            MergeState.NOT_LOADING,
                        )
                    } else {
                        Pair(LoadState.Loading, MergeState.SOURCE_LOADING)
                    }
                }
                MergeState.SOURCE_ERROR -> {
                    if (sourceRefresh is LoadState.Error) {
                        Pair(sourceRefresh, MergeState.SOURCE_ERROR)
                    } else {
                        // After recovering from a source error, the raw source refresh state is
                        // reported rather than Loading, while the machine returns to
                        // SOURCE_LOADING.
                        Pair(sourceRefresh, MergeState.SOURCE_LOADING)
                    }
                }
            }
        }
}
