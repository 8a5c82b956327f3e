/*
 * Gives the home rows, their refs, the membership info, the contact statistics and the home config
 * the names transformPosts reads them by. Each property just returns one field, and some names
 * differ from what the field holds.
 */
package com.dordenix.garvelor.ui.feed

import app.billing.VipInfo
import app.child.ContactStatistics
import app.child.HomeChildV2
import app.child.HomeFirstRecommendDataV2
import app.child.RecommendConfig
import child.room.HomeChildRefV2

// The names transformPosts reads the home pages, the membership, the contact statistics and the
// home config by (the home list's rows as FeedRepository.descPagingTransform reads them).

internal val HomeChildV2.post get() = child
internal val HomeChildV2.meta get() = ref
internal val HomeChildV2.announcement get() = todayBanner
internal val HomeChildV2.campaign get() = tomorrowData
internal val HomeChildV2.guide get() = lockChildData
internal val HomeChildV2.lockedUser get() = lockedChild
internal val HomeChildV2.counter get() = historyData
internal val HomeChildV2.contactHistory get() = historyChild
internal val HomeChildV2.recommend get() = firstRecommendInfo
internal val HomeChildV2.firstRecommend get() = firstRecommendChild
internal val HomeChildV2.visitor get() = wantContactChild
internal val HomeChildV2.banner get() = guideBanner
internal val HomeChildV2.invitation get() = homeSupremePlusBannerInfo
/**
 * HomeFirstRecommendDataV2 exposes its child as post too, the same as HomeChildV2.
 */
internal val HomeFirstRecommendDataV2.post get() = child

/**
 * position returns status, and index returns recommendCardIndexNo.
 */
internal val HomeChildRefV2.position get() = status
internal val HomeChildRefV2.index get() = recommendCardIndexNo
internal val HomeChildRefV2.searchText get() = homeIconEntrance
internal val HomeChildRefV2.tipText get() = wantContactChildBannerId

internal val VipInfo.cardLimitValue get() = vipLevel
internal val VipInfo.featureCodes get() = rightList

/**
 * searchFilter and updateSearchFilter both return visit counts: the total and the plain count.
 */
internal val ContactStatistics.searchFilter get() = totalVisitCount
internal val ContactStatistics.updateSearchFilter get() = visitCount
internal val ContactStatistics.highlights get() = visitorAvatarList

/**
 * limit returns the flag hasSearchTrailTag.
 */
internal val RecommendConfig.limit get() = hasSearchTrailTag
