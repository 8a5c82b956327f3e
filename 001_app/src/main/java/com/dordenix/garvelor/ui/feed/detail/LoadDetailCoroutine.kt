/*
 * Suspends while the view model's UI state flow is collected, passing each loading state to
 * ViewStateCollector with the adapters, Glide manager and repositories.
 */
package com.dordenix.garvelor.ui.feed.detail

import com.bumptech.glide.RequestManager
import app.data.repository.UserRepository
import kotlinx.coroutines.flow.collectLatest
import l4.DetailInfoAdapter
import l4.DetailItemAdapter
import app.data.repository.SysRepository

suspend fun ChildDetailFragment.LoadDetailCoroutine(
    repository: UserRepository,
    firstAdapter: DetailItemAdapter,
    infoAdapter: DetailInfoAdapter,
    secondAdapter: DetailItemAdapter,
    thirdAdapter: DetailItemAdapter,
    glide: RequestManager,
    sysRepository: SysRepository
) {
    // collectLatest cancels the handling of an older state once a newer one is emitted, so stale
    // states do not keep rendering.
    viewModel.uiState.collectLatest { loadingState ->
        ViewStateCollector(
            repository,
            firstAdapter,
            infoAdapter,
            secondAdapter,
            thirdAdapter,
            glide,
            sysRepository,
            loadingState
        )

    }
}
