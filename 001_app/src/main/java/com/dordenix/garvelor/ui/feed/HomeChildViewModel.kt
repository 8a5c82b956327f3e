package com.dordenix.garvelor.ui.feed

import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.Utils
import com.dordenix.garvelor.ui.feed.onestep.OneStepItem
import dagger.hilt.android.lifecycle.HiltViewModel
import helper.OneStepHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import media.Photo
import track.EventTracker
import user.UserInfo
import user.UserInfoResult
import util.dp2px
import java.util.TreeMap
import javax.inject.Inject

@HiltViewModel
class HomeChildViewModel @Inject internal constructor() : ViewModel() {

    data class CardUi(
        val value: Int = 0,
    )

    data class ScrollData(
        val firstScrollPosition: Int, //this number may below 0
        val lastScrollPosition: Int,
        val firstViewLeftSpace: Float
    )

    data class StickCardHelp(val cardUI: CardUi, val index: Int, val nextIndex: Int)

    data class StickCardUI(val cardUI: CardUi, val offsetY: Float, val alpha: Float)

    private fun stickyCard(
        item: ScrollData,
        offsets: TreeMap<Int, StickCardHelp>
    ): StickCardUI? {
        val firstIndex = item.firstScrollPosition
        val leftSpace = item.firstViewLeftSpace
        val currentTag = offsets[firstIndex]
        return if (currentTag != null) {
            // Fully shown while the first row's left space is under 20dp; over the next 50dp the
            // card fades out (45dp gives 25dp in, so alpha 0.5), and from 70dp on nothing is
            // shown.
            if (leftSpace < PxTwentyProvider) {
                StickCardUI(currentTag.cardUI, 0f, 1f)
            } else {
                val beginActivateOffsets = leftSpace - PxTwentyProvider
                if (beginActivateOffsets < PxFiftyProvider) {
                    StickCardUI(currentTag.cardUI, 0f, 1 - (beginActivateOffsets) / PxFiftyProvider)
                } else {
                    null
                }
            }
        } else {
            // No tag at or before this row means no card sticks.
            val preTagEntry = offsets.lowerEntry(firstIndex) ?: return null
            // Only when the next tag is the row right after the first visible one is the stuck
            // card pushed up.
            if (preTagEntry.value.nextIndex == firstIndex + 1) {
                if (leftSpace < PxTwentyProvider) {
                    // For example, 5dp of left space moves the card up by 15dp.
                    val offsetY = -(PxTwentyProvider - leftSpace)
                    StickCardUI(
                        cardUI = preTagEntry.value.cardUI,
                        offsetY = offsetY,
                        alpha = 1f
                    )
                } else {
                    StickCardUI(preTagEntry.value.cardUI, 0f, 1f)
                }
            } else {
                StickCardUI(preTagEntry.value.cardUI, 0f, 1f)
            }
        }
    }

    /**
     * Positions are shifted down by one before lookup, so the result can be below 0. combine waits
     * until both flows have emitted once.
     */
    fun showHeadAndOffSet(
        scroll: Flow<ScrollData>,
        offsets: Flow<TreeMap<Int, StickCardHelp>>
    ): Flow<StickCardUI?> = combine(
        scroll.map { it.copy(firstScrollPosition = it.firstScrollPosition - 1) },
        offsets
    ) { item, map ->
        return@combine stickyCard(item, map)
    }

    fun getNextIntentCard(flow: Flow<ScrollData>): Flow<ScrollData> {
        return flow.map {
            it.copy(firstScrollPosition = it.firstScrollPosition - 1)
        }
    }

    /**
     * Replaces every other card state with the placeholder while the bottom bar is shown.
     */
    fun hideWhenBarShown(flow: Flow<CardState>): Flow<CardState> {
        // The bar state is read only when a card state is emitted, so toggling the bar alone emits
        // nothing.
        return flow.map {
            if (it is CardState.Placeholder || it is CardState.Blank) {
                it
            } else if (isBottomBarShown) CardState.Placeholder else it
        }
    }


    /**
     * Worked out once on first use, from the application context.
     */
    private val PxFiftyProvider by lazy {
        dp2px(Utils.getApp(), 50)
    }

    private val PxTwentyProvider by lazy {
        dp2px(Utils.getApp(), 20)
    }

    fun parentIsPaid(flow: Flow<UserInfoResult?>): Flow<Boolean> {
        return flow.map { it?.parent?.status == 2 }
    }

    suspend fun onPushToggled(pushEnabled: Boolean) {
        EventTracker.track("isPushON", pushEnabled.toString())
    }

    fun orderedCards(flow: Flow<UserInfo?>): Flow<List<OneStepItem>> {
        return flow.map {
            if (it == null) {
                emptyList()
            } else {
                OneStepHelper.buildItems(it).e() ?: emptyList()
            }
        }
    }

    fun frontPhoto(flow: Flow<UserInfo?>): Flow<Photo?> {
        return flow.map {
            it?.frontPhoto
        }
    }

    private var isBottomBarShownValue = false
    val isBottomBarShown get() = isBottomBarShownValue

}
