package com.dordenix.garvelor.ui.springfestival

import androidx.lifecycle.ViewModelProvider

/** The fragment's view model: the one its viewModels() delegate holds (same store and key). */
internal fun SpringFestivalHomeFragment.viewModel(): SpringFestivalHomeViewModel =
    ViewModelProvider(this)[SpringFestivalHomeViewModel::class.java]

internal fun SpringFestivalHomeFragment.Companion.viewModelOf(fragment: SpringFestivalHomeFragment) =
    fragment.viewModel()

/** The fragment's sign-in check before a card action (its checkUserStatus). */
internal suspend fun SpringFestivalHomeFragment.Companion.invokeCheckUserStatus(
    fragment: SpringFestivalHomeFragment,
    source: String,
    delayMillis: Long = 0L,
    force: Boolean = false,
    block: suspend () -> Unit
) = fragment.checkUserStatus(source, delayMillis, force, block)
