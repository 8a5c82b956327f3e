/*
 * Builds the one-day history's view model for a given day. Dagger supplies the other constructor
 * values, and the companion wraps that into a ViewModelProvider factory.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory

/** Makes the one-day history's view model for its day. */
@AssistedFactory
interface ChildViewModelFactory {
    fun create(@Assisted day: Long): VipSkuSource

    companion object {
        /**
         * The returned factory ignores modelClass and casts, so ask it only for VipSkuSource.
         */
        fun create(assistedFactory: ChildViewModelFactory, day: Long): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = assistedFactory.create(day) as T
            }
    }
}
