/*
 * Folds each CombinedLoadStates through one merger and emits the initial not-loading states first.
 */
package app.net

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.scan

/**
 * 将 CombinedLoadStates 合并为 LoadStates，先发出初始的未加载状态。
 */
fun Flow<CombinedLoadStates>.asMergedLoadStates(): Flow<LoadStates> {
    // One merger per call, shared by every collector of the returned flow.
    val merger = LoadStatesMerger()

    return scan(merger.toLoadStates()) { _, combinedLoadStates ->
        merger.updateStates(combinedLoadStates)
        merger.toLoadStates()
    }
}
