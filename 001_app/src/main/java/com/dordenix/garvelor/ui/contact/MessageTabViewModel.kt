package com.dordenix.garvelor.ui.contact

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.insertHeaderItem
import androidx.paging.insertSeparators
import androidx.paging.map
import com.dordenix.garvelor.data.im.IMSession
import app.data.repository.ChildRepository
import app.data.repository.IMRepository
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import app.butler.NameHolder
import app.child.ContactStatistics
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.error.ErrorReporter
import app.feed.AddButlerAlertHandler
import app.feed.CodeGroupHandlerChain
import app.feed.DialogUiState
import app.feed.HandlerChain
import kotlinx.coroutines.flow.filter

/**
 * Combines child messages, paged IM sessions and the selected id into one chat list for the
 * message tab.
 */
class MessageTabViewModel(
    private val childRepository: ChildRepository,
    private val imRepository: IMRepository,
    val sysRepository: SysRepository,
    private val userRepository: UserRepository
) : ViewModel() {
    sealed interface MessageUI {
        data class ChatDividerUI(val isTopOrBottom: Boolean = false) : MessageUI

        data object EmptyItem : MessageUI

        data class MessageIMUI(
            val message: IMSession,
            val draft: String?,
            val isSelectMessage: Boolean,
            val id: String = message.toId.toString()
        ) : MessageUI

        data class MessagePageEnterUI(val message: ContactStatistics) : MessageUI
    }

    /**
     * Selected session id; starts at -1L until updatePage sets it, and only a session whose toId
     * equals it is marked selected.
     */
    private val pageFlow = MutableStateFlow(-1L)

    /**
     * Any emission from the three sources rebuilds the whole list; sessions are cached in
     * viewModelScope so this does not restart their paging.
     */
    val posts: Flow<PagingData<MessageUI>> = combine(
        childRepository.messageCountFlow,
        imRepository.sessionPagingFlow.cachedIn(viewModelScope),
        pageFlow
    ) { childMessage, sessions, id ->
        sessions.map { session ->
            MessageUI.MessageIMUI(
                message = session,
                draft = imRepository.draftMap[session.toId],
                isSelectMessage = session.toId == id
            )
        }.insertSeparators(TerminalSeparatorType.SOURCE_COMPLETE) { before, after ->
            if (before != null && after != null) {
                MessageUI.ChatDividerUI()
            } else if (before != null || after != null) {
                // Top and bottom ends get a terminal divider once the source reaches that end.
                MessageUI.ChatDividerUI(true)
            } else {
                // With no sessions, no dividers are added.
                null
            }
        }.insertHeaderItem(
            TerminalSeparatorType.SOURCE_COMPLETE,
            MessageUI.MessagePageEnterUI(childMessage)
        ).insertSeparators(TerminalSeparatorType.SOURCE_COMPLETE) { before, after ->
            if (before is MessageUI.MessagePageEnterUI && after == null) {
                // The header followed by nothing means there are no sessions, so the Empty item is
                // shown.
                MessageUI.EmptyItem
            } else {
                null
            }
        }
    }

    /** The dialog waiting to be shown on the message tab: InitUi until refreshDialog has run. */
    private val dialogState = MutableStateFlow<DialogUiState>(DialogUiState.InitUi)
    val dialog: Flow<DialogUiState> = dialogState

    /**
     * The add-butler alert, if the server has one for the message tab: the message tab's chain
     * (AlertListFactory.buildAlertsFromState) checks only the add-butler code.
     */
    suspend fun refreshDialog() {
        dialogState.value = HandlerChain(
            listOf(CodeGroupHandlerChain(sysRepository, listOf(AddButlerAlertHandler())))
        ).proceed()
    }

    fun dismissDialog() {
        dialogState.value = DialogUiState.NoneUi
    }

    /** Each time the message tab is selected. */
    val changeTabEvents: Flow<NameHolder> = sysRepository.indexFlow().filter { it.target == "message" }

    val unreadCountFlow = imRepository.unReadNumberFlow

    suspend fun hide(session: IMSession) {
        imRepository.blockUser(session.toId, "message")
    }

    suspend fun delete(session: IMSession) {
        imRepository.deleteSession(session.toId)
    }

    /** What the message tab's delete action calls: true once the request went through. */
    suspend fun deleteSession(session: IMSession): Boolean {
        delete(session)
        return true
    }

    suspend fun refresh() {
        // Runs until the calling coroutine is cancelled.
        while (true) {
            try {
                // If either call fails, coroutineScope cancels the other and the exception
                // triggers the 3-second retry.
                coroutineScope {
                    listOf(
                        async { imRepository.queryUnReadNumber() },
                        async { imRepository.updateSessionList(0L) }
                    ).awaitAll()
                }
                // 10秒刷新一次会话列表
                delay(10 * 1000)
            } catch (e: Exception) {
                // 失败后3秒重试
                delay(3 * 1000)
            }
        }
    }

    fun refreshMessageCount() {
        viewModelScope.launch {
            try {
                // Failures are only logged.
                childRepository.refreshMessageCount()
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }

    fun updatePage(value: Long) {
        pageFlow.value = value
    }

    fun openHome() {
        sysRepository.updateIndex(NameHolder("home"))
    }

    suspend fun clear(session: IMSession) {
        imRepository.unBlockUser(session.toId, "message")
    }
}
