/*
 * Holds MainFragment's state. The selected tab key starts as null, and MainFragment ignores null,
 * so nothing is forced until selectTab runs. favoriteHints pairs two SysRepository flows. The
 * refresh and reset calls run in viewModelScope.
 */
package com.dordenix.garvelor.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.butler.NameHolder
import app.chat.model.UnreadInfo
import app.data.repository.ChildRepository
import app.data.repository.IMRepository
import app.data.repository.SysRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * State of MainFragment: the selected tab, the message count refresh, the newest unread message
 * and the favorite tips shown over the tab bar.
 */
class MainFragmentViewModel(
    private val sysRepository: SysRepository,
    private val childRepository: ChildRepository,
    imRepository: IMRepository,
) : ViewModel() {

    private val _selectedTab = MutableStateFlow<String?>(null)
    val selectedTab: StateFlow<String?> = _selectedTab

    val unreadMessages: Flow<UnreadInfo?> = imRepository.unReadNumberFlow

    /**
     * combine emits only after both flows have emitted at least once, and then again on each
     * change of either.
     */
    val favoriteHints: Flow<Pair<Int, Boolean>> =
        combine(sysRepository.showFavorite, sysRepository.showBeFavoriteTip) { showFavorite, beFavorite ->
            showFavorite to beFavorite
        }

    fun selectTab(tab: NameHolder) {
        // A StateFlow does not emit a value equal to its current one, so selecting the same target
        // twice in a row causes no new switch.
        _selectedTab.value = tab.target
    }

    fun refreshMessageCount() {
        viewModelScope.launch {
            // Any failure of the refresh is caught and dropped.
            runCatching { childRepository.refreshMessageCount() }
        }
    }

    fun resetShowFavorite() {
        viewModelScope.launch { sysRepository.setShowFavorite(0) }
    }

    fun resetBeFavoriteTip() {
        viewModelScope.launch { sysRepository.resetBeFavoriteTip() }
    }
}
