package com.dordenix.garvelor.ui.contact

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.paging.LoadState
import androidx.paging.LoadStates
import app.binding.HomeFragmentBinding
import app.child.Child
import app.dialog.ActionDialogFragment
import errors.ErrorReporter
import loadstate.asMergedLoadStates
import extension.showAndRun
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.filter

class FavoriteChildFragment : Fragment() {

    private val viewModel: FavoriteVm by run {
        // The owner is resolved at most once and shared by the store, extras and factory
        // providers, so all three see the same owner. NONE skips synchronization.
        val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProvider(ParentFragmentProvider(this)))
        createViewModelLazy(
            FavoriteVm::class,
            ViewModelStoreProvider(owner),
            CreationExtrasProvider(owner, null),
            ViewModelFactoryProvider(this, owner),
        )
    }

    /**
     * Any exception from showing the dialog or from the refresh is reported here and not
     * propagated to the caller.
     */
    internal suspend fun dialogHandler(child: Child) {
        try {
            val dialog = ActionDialogFragment()
            // Passed as the confirm action, so the child info is refreshed only through that
            // callback.
            val dismissRunnable: suspend () -> Unit = {
                viewModel.refreshChildInfo(child)
            }
            dialog.showAndRun(childFragmentManager, onConfirmAction = dismissRunnable)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    private class LoadStateCollector(
        private val adapter: ContactPagingAdapter,
        private val binding: HomeFragmentBinding
    ) {
        suspend fun run() {
            // Only a change in the refresh state passes, so append or prepend updates with the
            // same refresh state do not call finishRefresh again.
            adapter.loadStateFlow.asMergedLoadStates()
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collectLatest {
                    binding.refreshLayout.finishRefresh()
                }
        }
    }

    private class ErrorStateObserver(
        adapter: ContactPagingAdapter,
        private val binding: HomeFragmentBinding
    ) {
        private val stateFlow =
            adapter.loadStateFlow.asMergedLoadStates()
                .distinctUntilChangedBy(
                    keySelector = { it.refresh },
                )
                // Skip states until a refresh starts loading
                .dropWhile { it.refresh !is LoadState.Loading }
                .errorState()

        suspend fun run() {
            stateFlow.collect(ErrorStateCollector(binding))
        }

        private class ErrorStateCollector(
            private val binding: HomeFragmentBinding
        ) : FlowCollector<LoadStates> {

            override suspend fun emit(value: LoadStates) {
                showLoadError(value)
            }

            private suspend fun showLoadError(states: LoadStates) {
                binding.refreshLayout.finishRefresh()
                // The cast holds because ErrorStateFilter lets through only states whose refresh
                // is an Error.
                val errorState = states.refresh as LoadState.Error
                ErrorReporter.report(errorState.error)
            }
        }

        private class ErrorStateFlow(
            private val upstream: Flow<LoadStates>
        ) : Flow<LoadStates> {
            override suspend fun collect(collector: FlowCollector<LoadStates>) {
                upstream.collect(ErrorStateFilter(collector))
            }

            private class ErrorStateFilter(
                private val downstream: FlowCollector<LoadStates>
            ) : FlowCollector<LoadStates> {
                override suspend fun emit(value: LoadStates) {
                    // Non-error states are dropped entirely, so the collector never sees Loading
                    // or NotLoading.
                    if (value.refresh is LoadState.Error) {
                        downstream.emit(value)
                    }
                }
            }
        }

        private fun Flow<LoadStates>.errorState(): Flow<LoadStates> = ErrorStateFlow(this)
    }

    private class CreationExtrasProvider(
        private val owner: Lazy<ViewModelStoreOwner>,
        private val toExtras: (() -> CreationExtras)?,
    ) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            // Order: explicit extras first (null here, so skipped), then the owner's default
            // extras, else Empty.
            return toExtras?.invoke()
                ?: owner.value.let {
                    it as? HasDefaultViewModelProviderFactory
                }?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }

    private class ParentFragmentProvider(
        private val toParentFragment: Fragment
    ) : () -> Fragment {
        override fun invoke(): Fragment = toParentFragment
    }

    private class ViewModelStoreOwnerProvider(
        private val toOwner: () -> ViewModelStoreOwner,
    ) : () -> ViewModelStoreOwner {
        override fun invoke(): ViewModelStoreOwner = toOwner()
    }

    private class ViewModelStoreProvider(
        private val owner: Lazy<ViewModelStoreOwner>
    ) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore = owner.value.viewModelStore
    }

    private class ViewModelFactoryProvider(
        private val parentFragment: Fragment,
        private val owner: Lazy<ViewModelStoreOwner>,
    ) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            // If the owner has no default factory, the fragment's own default factory is used.
            return owner.value.let {
                it as? HasDefaultViewModelProviderFactory
            }?.defaultViewModelProviderFactory ?: parentFragment.defaultViewModelProviderFactory
        }
    }
}
