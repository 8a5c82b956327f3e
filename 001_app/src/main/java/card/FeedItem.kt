/*
 * Each subtype is one kind of feed row and carries only what that row needs. Rows without data,
 * such as footers, the divider and section headers, are data objects, so all uses of one are
 * equal. The other rows are data classes that compare by their fields.
 */
package card

import app.child.ChildInfo
import app.child.HomeGuideBannerV2
import app.child.HomeLockChildInfoV2
import app.child.HomeSupremePlusBannerInfo
import app.child.HomeTodayBannerV2
import app.child.HomeTomorrowDataV2
import app.child.VIPLevel
import com.dordenix.garvelor.ui.feed.onestep.OneStepStep

/** One row of the older home view model's card feed. */
sealed class FeedItem {

    data object EmptyState : FeedItem()

    /**
     * Pairs the child with its card flags. extra and expId are carried as given.
     */
    data class PostCard(val data: ChildInfo, val flags: CardFlags, val extra: Int, val expId: Int) : FeedItem()

    data class SearchConditionCard(
        val searchFilter: Int,
        val updateSearchFilter: Int,
        val highlights: String?,
        val limit: Boolean,
    ) : FeedItem()

    data class AnnouncementCard(val data: HomeTodayBannerV2) : FeedItem()

    data class CampaignCard(val data: HomeTomorrowDataV2) : FeedItem()

    data class GuideCard(val data: HomeLockChildInfoV2) : FeedItem()

    /**
     * index is nullable, so a row may carry no position. The same holds for the locked user and
     * contact history rows.
     */
    data class LockedUserListCard(val child: app.child.Child, val showDetail: Boolean, val index: Int?) : FeedItem()

    data class LockedUserCard(val child: app.child.Child, val showDetail: Boolean, val index: Int?) : FeedItem()

    data class CounterCard(val count: Int) : FeedItem()

    data class ContactHistoryCard(val child: app.child.Child, val showDetail: Boolean, val index: Int?) : FeedItem()

    /**
     * cardLimit is the membership level attached to this card.
     */
    data class RecommendCard(val data: ChildInfo, val flags: CardFlags, val cardLimit: VIPLevel) : FeedItem()

    data class FirstRecommendCard(
        val label: String,
        val data: app.child.Child,
        val flags: CardFlags,
        val cardLimit: VIPLevel,
        val expId: Int,
    ) : FeedItem()

    data object TipCard : FeedItem()

    data class VisitorCard(val child: app.child.Child, val index: Int) : FeedItem()

    data class BannerCard(val banners: List<HomeGuideBannerV2>) : FeedItem()

    data class InvitationCard(val data: HomeSupremePlusBannerInfo) : FeedItem()

    /**
     * The step is nullable, so the card may carry no marriage step.
     */
    data class OneStepCard(val step: OneStepStep.MarriageStep?) : FeedItem()

    data object PostDivider : FeedItem()

    data object LockedUserFooter : FeedItem()

    /**
     * This is the only footer that carries data, a membership level.
     */
    data class FirstRecommendFooter(val cardLimit: VIPLevel) : FeedItem()

    data object ContactHistoryFooter : FeedItem()

    data object VisitorFooter : FeedItem()

    data object LockedFooter : FeedItem()

    data object SectionTitle : FeedItem()

    data object SectionBanner : FeedItem()

    data object SectionFilter : FeedItem()

    data object SectionTab : FeedItem()

    data object SectionNotice : FeedItem()
}
