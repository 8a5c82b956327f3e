/*
 * Serves the moments feed screen: it exposes a paged list of moment items and forwards detail,
 * payment, contact-check, mini-app and user-status requests to the injected repositories. One
 * like-state map, `likeStatus`, is shared two ways. It is passed into the repository's paging
 * flow, and it is combined with the cached paging data, so each `DynamicItem` shows the like value
 * from the map. `updateLikeStatus` reports the tap, sends it to the repository and then writes the
 * map. That write makes the combined flow emit again with the new like flag.
 */
package com.dordenix.garvelor.ui.moments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.map

import app.butler2.FavoriteUseCase
import app.child.Child
import app.data.repository.ChildRepository
import app.data.repository.LoginRegisterRepository
import app.data.repository.PaymentRepository
import app.data.repository.SensorsAnalytics
import app.data.repository.ThirdAppRepository
import app.moments.data.MomentRepository
import app.res.LinkBuilder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.data.user.UserStatus
import com.dordenix.garvelor.ui.moments.data.entity.MomentItem.MomentContentType
import com.dordenix.garvelor.ui.moments.data.entity.MomentVideoType

import moment.data.MomentItemResponse
import moment.data.MomentSphResponse

import strategy.StrategyContext
import strategy.StrategyResult

class MomentViewModel(
    val momentRepository: MomentRepository,
    val thirdAppRepository: ThirdAppRepository,
    val childRepository: ChildRepository,
    val paymentRepository: PaymentRepository,
    val favoriteUseCase: FavoriteUseCase,
    private val strategyContext: StrategyContext,
    private val loginRegisterRepository: LoginRegisterRepository
) : ViewModel() {

    // 点赞状态, Map<内容ID, 是否点赞>
    private val likeStatus = MutableStateFlow(emptyMap<String, Boolean>())

    // 获取视频列表数据 paging flow
    private val feedPagingData = momentRepository.getPagingFlow(likeStatus).cachedIn(viewModelScope)

    // 创建包含点赞信息的数据
    private val displayPagingData = feedPagingData.combine(likeStatus) { pagingData, likeData ->
        pagingData.map { moment ->
                when (moment) {
                    is MomentItem.DynamicItem -> {
                        // The key is `response.id.toString()` from `ResponseItem`, which is the
                        // same `id` that `updateLikeStatus` writes. For example, response id 42 is
                        // looked up as "42".
                        val likeKey = moment.id
                        // If the id is missing from the map, the value is `false`. Until this view
                        // model records a toggle, the like flag from the response is replaced by
                        // false.
                        moment.copy(response = moment.response.copy(like = likeData[likeKey] ?: false))
                    }

                    else -> moment
                }
            }
    }



    /**
     * Asks `strategyContext` to check the child's contact mobile by `childId` and hands back its
     * result flow unchanged.
     */
    suspend fun loadChildDetail(
        child: Child,
        callParam: CallTrackParam
    ): Flow<StrategyResult> {
        return strategyContext.checkContactMobile(child.childId, callParam)
    }

    /**
     * Collectors get a new `PagingData` whenever either the cached pages or the like map emits.
     */
    fun getPagingData() = displayPagingData

    suspend fun getMomentDetail(mId: String) = momentRepository.getVideoByVideoId(mId)

    /**
     * Wraps `trackName` in a `CallTrackParam` and passes the child and the caller's callback on to
     * `favoriteUseCase`.
     */
    suspend fun callWithTrack(
        child: Child,
        trackName: String,
        function: (suspend (hasPass: Boolean) -> Unit) -> Unit
    ) {
        favoriteUseCase(child, CallTrackParam(trackName), function)
    }

    suspend fun showGoodInfoDialog(): SkuListV2 {
        return paymentRepository.fetchSkuList()
    }

    suspend fun openFinderVideo(data: MomentVideoType) {
        // A null feed id or finder user name becomes an empty string before the play path is
        // built.
        val feedId = data.feedId ?: ""
        val finderName = data.finderUserName ?: ""
        thirdAppRepository.launchWXMiniApp(
            LinkBuilder.videoPlayPath(
                feedId,
                finderName,
            )
        )
    }

    /**
     * The new state is the opposite of what the item shows now, so a shown false becomes true. The
     * order is analytics, then the remote call, then the local map. If `userContentLike` throws,
     * the map is not written and the display keeps the old value.
     */
    suspend fun updateLikeStatus(item: MomentItem.DynamicItem) {
        val id = item.id
        val hasLiked = !item.response.like
        SensorsAnalytics.track(
            name = "momentsCommend",
            "scene" to item.response.sceneName,
            "contentID" to item.response.contentId,
            "exposeedPosition" to item.position,
        )
        momentRepository.userContentLike(
            contentId = id,
            like = hasLiked
        )
        // Builds a new map instead of changing the current one, so the StateFlow sees a different
        // value and emits. Writing a value that is already there gives an equal map, and no
        // emission follows.
        likeStatus.update { currentMap ->
            currentMap.toMutableMap().apply {
                this[id] = hasLiked
            }
        }
    }


    /**
     * TopEntranceItem and LiveItem both use an empty id, so an id does not single out one item.
     */
    sealed class MomentItem(val id: String) {

        /**
         * Every response-backed item takes its id from `response.id`, so a dynamic item and a
         * video item with the same response share an id.
         */
        open class ResponseItem(
            open val position: Int,
            open val response: MomentItemResponse
        ) : MomentItem(response.id.toString())


        // 内容动态
        data class DynamicItem(
            override val position: Int,
            override val response: MomentItemResponse,
            val showDivider: Boolean,
            val contentList: List<MomentContentType>,
            val childList: List<Child>,
            val showItem: Boolean // 是否展示内容
        ) : ResponseItem(position, response) {
            /**
             * Sends a click event with the same scene, content and position fields as the like
             * event, plus the clicked content's tag.
             */
            fun trackClick(momentItem: MomentContentType) {
                SensorsAnalytics.track(
                    name = "momentsClick",
                    "scene" to response.sceneName,
                    "contentID" to response.contentId,
                    "exposeedPosition" to position,
                    "clickType" to momentItem.tag
                )
            }
        }


        // 视频样式
        data class SphVideoItem(
            override val position: Int,
            override val response: MomentItemResponse
        ) : ResponseItem(position, response)


        data object TopEntranceItem : MomentItem("") // 顶部入口


        class LiveItem protected constructor() : MomentItem("") {

            /**
             * `sphList` must be assigned before `equals`, `hashCode` or `toString` is called,
             * since each of them reads it.
             */
            lateinit var sphList: List<MomentSphResponse>

            /**
             * Two `LiveItem`s are equal when their `sphList` contents are equal, matching how a
             * data class compares.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is LiveItem) return false
                if (sphList != other.sphList) return false
                return true
            }

            override fun hashCode(): Int {
                return sphList.hashCode()
            }

            override fun toString(): String {
                return "LiveItem(sphList=$sphList)"
            }
        } // 直播
    }

    /**
     * Forwards to the login repository and returns its status unchanged.
     */
    suspend fun getUserStatus(): UserStatus {
        return loginRegisterRepository.getUserStatus()
    }
}
