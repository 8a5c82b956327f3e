/*
 * Maps each FeedEntry in a paging stream to one FeedItem by testing its fields in a fixed order,
 * drops entries that end up as EmptyState, then inserts footers and dividers between neighbouring
 * items. When isLocked is true every entry becomes EmptyState and is filtered out, so at the end
 * of the list only LockedFooter can be inserted. The user profile supplies the card limit and the
 * feature codes that decide how locked-user and contact-history cards show detail.
 */
package com.dordenix.garvelor.ui.feed

import app.billing.VipInfo as UserProfile
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.filter
import androidx.paging.insertSeparators
import androidx.paging.map
import com.dordenix.garvelor.ui.feed.onestep.OneStepStep as OneStepItem
import app.db.migration.CallPriority as Feature
import card.CardFlags
import card.FeedItem
import app.child.VIPLevel as CardLimit
import app.child.HomeChildV2 as FeedEntry
import app.child.ContactStatistics as SearchCondition
import app.child.RecommendConfig as UserStatus

/**
 * recommends feeds only the OneStepCard inserted after a post; searchCondition and
 * userStatusRepository are read only for search-condition cards.
 */
suspend fun transformPosts(
    isLocked: Boolean,
    recommends: List<OneStepItem>,
    pagingData: PagingData<FeedEntry>,
    userProfile: UserProfile,
    searchCondition: SearchCondition,
    userStatusRepository: UserStatus
): PagingData<FeedItem> {
    // Built once and shared by every recommend card, first-recommend card and first-recommend
    // footer in this stream.
    val cardLimit = CardLimit(userProfile.cardLimitValue)
    var childIdTracker: Long? = null
    return pagingData
        .map {
            // Branches are tried top to bottom, so an entry carrying several fields becomes only
            // the first match; an entry with both post and announcement becomes a PostCard.
            val data = when {
                isLocked -> FeedItem.EmptyState
                it.post != null -> {
                    if (childIdTracker == null) {
                        childIdTracker = it.post!!.child.childId
                    }
                    // extra holds meta.position, which the separator step compares with 2 and 4; a
                    // null meta.index becomes expId -1.
                    FeedItem.PostCard(
                        data = it.post!!, flags = CardFlags(isRecommend = true),
                        extra = it.meta.position, expId = it.meta.index ?: -1
                    )
                }

                // The card is chosen by a non-empty searchText, but its contents come from
                // searchCondition and userStatusRepository, not from the entry.
                it.meta.searchText.isNullOrEmpty().not() -> FeedItem.SearchConditionCard(
                    searchFilter = searchCondition.searchFilter,
                    updateSearchFilter = searchCondition.updateSearchFilter,
                    highlights = searchCondition.highlights?.firstOrNull(),
                    limit = userStatusRepository.limit
                )

                it.announcement != null -> FeedItem.AnnouncementCard(it.announcement!!)
                it.campaign != null -> FeedItem.CampaignCard(it.campaign!!)
                it.guide != null -> FeedItem.GuideCard(it.guide!!)
                it.lockedUser != null -> {
                    // With the VIEW_LOCK_USER_LIST code the entry becomes a LockedUserListCard;
                    // without it, a LockedUserCard that later gets a LockedUserFooter.
                    val showDetail = userProfile.featureCodes.contains(Feature.VIEW_LOCK_USER_LIST.code)
                    if (showDetail)
                        FeedItem.LockedUserListCard(
                            it.lockedUser!!.child,
                            showDetail,
                            it.meta.index
                        )
                    else
                        FeedItem.LockedUserCard(
                            it.lockedUser!!.child,
                            showDetail,
                            it.meta.index
                        )
                }

                it.counter != null -> FeedItem.CounterCard(it.counter!!.count)
                it.contactHistory != null -> {
                    // Without the CONTACT_HISTORY code the card is still built, only with
                    // showDetail false.
                    val showDetail = userProfile.featureCodes.contains(Feature.CONTACT_HISTORY.code)
                    FeedItem.ContactHistoryCard(it.contactHistory!!.child, showDetail, it.meta.index)
                }

                it.recommend != null -> FeedItem.RecommendCard(
                    data = it.recommend!!.post,
                    flags = CardFlags(isBlackList = true),
                    cardLimit = cardLimit
                )

                it.firstRecommend != null -> FeedItem.FirstRecommendCard(
                    label = it.firstRecommend!!.firstRecommendButtonText,
                    data = it.firstRecommend!!.child,
                    flags = CardFlags(isBlackList = true),
                    cardLimit = cardLimit,
                    expId = it.meta.index ?: it.meta.position
                )

                // TipCard carries no data; only a non-empty tipText matters.
                it.meta.tipText
                    .isNullOrEmpty()
                    .not() -> FeedItem.TipCard

                // A null index becomes 0 here, unlike the -1 used for post cards.
                it.visitor != null -> FeedItem.VisitorCard(it.visitor!!.child, it.meta.index ?: 0)
                it.banner != null -> FeedItem.BannerCard(listOf(it.banner!!))
                it.invitation != null -> FeedItem.InvitationCard(it.invitation!!)
                else -> FeedItem.EmptyState
            }
            data
        }
        .filter { it !is FeedItem.EmptyState }
        // Footers and dividers between groups of cards
        .insertSeparators(TerminalSeparatorType.SOURCE_COMPLETE) { before, after ->
            when {
                // Between two post cards, extra 2 with a non-empty recommends adds a OneStepCard,
                // extra 4 adds a divider, and any other position adds nothing.
                before is FeedItem.PostCard && after is FeedItem.PostCard -> when {
                    // Holds the first MarriageStep with its options cut to ids above 0, or null
                    // when recommends has no MarriageStep.
                    before.extra == 2 && recommends.isNotEmpty() -> FeedItem.OneStepCard(
                        recommends.filterIsInstance<OneStepItem.MarriageStep>()
                            .firstOrNull()?.copy(
                                optionList = recommends.filterIsInstance<OneStepItem.MarriageStep>()
                                    .first().optionList.filter { element -> element.id > 0 }
                            )
                    )

                    before.extra == 4 -> FeedItem.PostDivider
                    else -> null
                }
                before is FeedItem.LockedUserCard && before.showDetail.not() && after !is FeedItem.LockedUserCard -> FeedItem.LockedUserFooter

                // A footer closes each run of these cards, also at the list end, where after is
                // null.
                before is FeedItem.FirstRecommendCard && after !is FeedItem.FirstRecommendCard -> FeedItem.FirstRecommendFooter(
                    cardLimit = cardLimit
                )

                before is FeedItem.ContactHistoryCard && after !is FeedItem.ContactHistoryCard -> FeedItem.ContactHistoryFooter
                before is FeedItem.VisitorCard && after !is FeedItem.VisitorCard -> FeedItem.VisitorFooter
                // With SOURCE_COMPLETE the end separator is offered once the source has no more
                // pages.
                after == null && isLocked -> FeedItem.LockedFooter
                else -> null
            }
        }
}
