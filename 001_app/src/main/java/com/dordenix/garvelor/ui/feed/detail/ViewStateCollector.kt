/*
 * Turns each UiState from the view model into a change on screen for the fragment. Loading shows a
 * spinner, Failure shows a toast and leaves the screen, ErrorState shows an error in place, and
 * Loaded fills the view. The binding, tag views and image loaders are held once and reused for
 * every state.
 */
package com.dordenix.garvelor.ui.feed.detail

import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.ui.feed.detail.ChildDetailViewModel.UiState
import com.dordenix.garvelor.ui.feed.detail.ChildDetailViewModel.UiState.ErrorState
import com.dordenix.garvelor.ui.feed.detail.ChildDetailViewModel.UiState.Failure
import com.dordenix.garvelor.ui.feed.detail.ChildDetailViewModel.UiState.Loaded
import com.dordenix.garvelor.ui.feed.detail.ChildDetailViewModel.UiState.Loading
import databinding.ViewBinding
import images.ImageLoader
import tags.DetailTagView
import tags.FeedTagView

private class ViewStateCollector(
    private val fragment: ChildDetailFragment,
    private val binding: ViewBinding,
    private val tagView1: DetailTagView,
    private val tagView2: FeedTagView,
    private val tagView3: DetailTagView,
    private val tagView4: DetailTagView,
    private val requestManager: RequestManager,
    private val imageLoader: ImageLoader
) {
    /**
     * The checks run in order, and a state that matches none of them changes nothing.
     */
    suspend fun collect(state: UiState) {
        // Loading is compared by equality rather than by type.
        if (state == Loading) {
            ChildDetailFragment.showLoadingOf(fragment, binding)
        } else if (state is Failure) {
            // The toast comes before navigateUp, so the message still shows after the screen
            // closes.
            ToastUtils.x(state.error.message)
            fragment.findNavController().navigateUp()
        } else if (state is ErrorState) {
            // Unlike Failure, this case keeps the user on the screen and shows the exception in
            // the binding.
            ChildDetailFragment.showLoadErrorOf(fragment, binding, state.exception)
        } else if (state is Loaded) {
            ChildDetailFragment.showDataOf(
                fragment, binding, state,
                tagView1, tagView2, tagView3, tagView4,
                requestManager, imageLoader
            )
        }
    }
}
