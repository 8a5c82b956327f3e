package com.dordenix.garvelor.ui.feed.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.childdetail.PhotoPreviewRepository
import app.data.repository.ChildRepository
import app.data.repository.PaymentRepository
import app.db.migration.CallPriority
import app.request.UserType
import com.dordenix.garvelor.data.track.CallTrackParam
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * The pager around the child detail page: which child it shows, in which direction it moved
 * there, and the position flags of the list it walks (home recommendations, or one of the
 * visitor / favorite / contact / be-favorited lists).
 */
class ChildDetailOutViewModel @AssistedInject constructor(
    @Assisted("childId")
    childId: Long,
    @Assisted("callTrackParam")
    callTrackParam: CallTrackParam,
    childRepository: ChildRepository,
    paymentRepository: PaymentRepository,
) : ViewModel() {

    enum class NextDirection { NEXT, LAST, NONE }

    /** The child shown now, with the track param it was reached with. */
    data class ChildDetailSource(
        val childId: Long,
        val callTrackParam: CallTrackParam,
        val direction: NextDirection = NextDirection.NONE,
    ) {
        fun updateCurrentChild(childId: Long, trackParam: CallTrackParam, direction: NextDirection) =
            copy(childId = childId, callTrackParam = trackParam, direction = direction)
    }

    data class ChildDetailUiState(
        val childId: Long,
        val direction: NextDirection,
        val flags: ChildDetailFlags?,
        val callTrackParam: CallTrackParam,
    ) {
        data class ChildDetailFlags(
            val title: String,
            val totalCount: Int,
            val numIndex: Int,
            val hasPrevious: Boolean,
            val hasNext: Boolean,
            val canContact: Boolean,
            val userRight: CallPriority?,
        )
    }

    @AssistedFactory
    interface ChildDetailViewModelBuilder {
        fun build(
            @Assisted("childId") childId: Long,
            @Assisted("callTrackParam") callTrackParam: CallTrackParam,
        ): ChildDetailOutViewModel
    }

    companion object {
        fun create(
            builder: ChildDetailViewModelBuilder,
            childId: Long,
            callTrackParam: CallTrackParam,
        ): ViewModelProvider.Factory = ChildDetailViewModelFactory(builder, childId, callTrackParam)
    }

    private val saveChildInfoFlow =
        MutableStateFlow(ChildDetailSource(childId, callTrackParam, NextDirection.NONE))

    /** The track param of the child shown now. */
    val callTrackParam: CallTrackParam
        get() = saveChildInfoFlow.value.callTrackParam

    // Home recommendations walk the home list; the message pages walk their own list. Any other
    // entry has no list, so the page shows one child without position flags.
    private val nextContext: PhotoPreviewRepository? = when {
        callTrackParam.isFromHome ->
            HomeChildDetailNextContext(childRepository, paymentRepository, saveChildInfoFlow)
        callTrackParam.isFromVisit -> SecondPageNextContext(
            viewModelScope, childRepository, paymentRepository, saveChildInfoFlow, UserType.VISITOR
        )
        callTrackParam.isFromFavoritePage -> SecondPageNextContext(
            viewModelScope, childRepository, paymentRepository, saveChildInfoFlow, UserType.FAVORITE
        )
        callTrackParam.isFromContactPage -> SecondPageNextContext(
            viewModelScope, childRepository, paymentRepository, saveChildInfoFlow, UserType.CONTACT
        )
        callTrackParam.isFromBeFavoritePage -> SecondPageNextContext(
            viewModelScope, childRepository, paymentRepository, saveChildInfoFlow, UserType.BE_FAVORITE
        )
        else -> null
    }

    val uiState: StateFlow<ChildDetailUiState> = run {
        val context = nextContext
        val flow: Flow<ChildDetailUiState> = if (context == null) {
            ChildDetailMapFlow(saveChildInfoFlow)
        } else {
            combine(
                saveChildInfoFlow,
                ChildFlagsMapFlow(context.observeItems()),
                ChildDetailUiStateCombiner()::combine
            )
        }
        flow.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            ChildDetailUiState(childId, NextDirection.NONE, null, callTrackParam)
        )
    }

    /**
     * Moves to the next child of the list. False at the end of the list; true when it moved, or
     * when there is no list to walk.
     */
    suspend fun hasNext(): Boolean = nextContext?.checkEligibility() ?: true

    /** Moves back to the previous child of the list. */
    suspend fun moveNext() {
        nextContext?.loadPreview()
    }
}
