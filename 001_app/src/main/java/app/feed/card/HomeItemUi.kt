/*
 * Models each row type of the home feed as a member of a sealed class, so a when over HomeItemUi
 * can cover every case without an else. Rows built around a child override key with that child's
 * childId; all other rows keep the default class-name key. Many rows also expose alias properties
 * or functions that return one of their constructor fields under another name, giving different
 * row types common names to read.
 */
package app.feed.card

import app.child.Child
import app.child.ChildInfo
import app.child.HomeGuideBannerV2
import app.child.HomeLockChildInfoV2
import app.child.HomePyqBanner
import app.child.HomeSupremePlusBannerInfo
import app.child.HomeTodayBannerV2
import app.child.HomeTomorrowDataV2
import app.child.RalviNiaTopTitleBanner
import app.child.SupremeFirstRecommendTitleBanner
import app.child.VIPLevel
import com.dordenix.garvelor.ui.feed.onestep.OneStepStep

/**
 * Lets code name the supreme plus child row without the HomeItemUi prefix.
 */
typealias HomeSupremePlusChildUi = HomeItemUi.HomeSupremePlusChildUi

/**
 * One row of the home feed and of the lists built on CardAdapter. [key] tells rows of one type
 * apart for DiffUtil.
 */
sealed class HomeItemUi {

    /**
     * The default key is the class name, so every instance of one row class shares a key. For
     * example, two BannerUi rows with different banners have equal keys, and each object row has a
     * single key of its own.
     */
    open val key: Any get() = javaClass.name

    object FallbackUi : HomeItemUi()

    object ErrorUi : HomeItemUi()

    /**
     * The key is the child's id, so two ChildUi rows for the same child in one list have equal
     * keys even if their index or parameter differs.
     */
    data class ChildUi(
        val childInfo: ChildInfo,
        val index: Int,
        val parameter: CardUIParameter,
        val selfVip: Boolean = false,
    ) : HomeItemUi() {
        override val key: Any get() = childInfo.child.childId
    }

    data class HomeChildUi(
        val child: ChildInfo,
        val parameter: CardUIParameter,
        val defaultCardIndex: Int?,
        val cardIndex: Int,
        val recommendTime: Long?,
        val hasRight: Boolean,
    ) : HomeItemUi() {
        /**
         * childInfo, index and selfVip return child, cardIndex and hasRight, giving this row the
         * same names ChildUi uses.
         */
        val childInfo: ChildInfo get() = child
        val index: Int get() = cardIndex
        val selfVip: Boolean get() = hasRight
        override val key: Any get() = child.child.childId
    }

    data class SmallChildUi(
        val child: Child,
        val parameter: CardUIParameter,
        val index: Int,
        val isVip: Boolean,
    ) : HomeItemUi() {
        /**
         * selfVip returns isVip. Here child is a Child, so key reads childId directly rather than
         * through a ChildInfo.
         */
        val selfVip: Boolean get() = isVip
        override val key: Any get() = child.childId
    }

    data class BannerUi(val banners: List<HomeGuideBannerV2>) : HomeItemUi()

    data class HomeTodayBannerUi(
        val data: HomeTodayBannerV2,
        val isSupremePlusMember: Boolean,
        val hasLockedChildren: Boolean,
    ) : HomeItemUi() {
        val homeTodayBanner: HomeTodayBannerV2 get() = data
        val isSupremePlusUi: Boolean get() = isSupremePlusMember
        /**
         * Returns hasLockedChildren; the row stores no separate right.
         */
        fun hasThreeMoreRight(): Boolean = hasLockedChildren
    }

    data class HomeTomorrowDataUi(val data: HomeTomorrowDataV2, val hasRight: Boolean) : HomeItemUi() {
        val homeTomorrowData: HomeTomorrowDataV2 get() = data
    }

    data class HomeThreeMoreTitleUi(val data: HomeLockChildInfoV2) : HomeItemUi() {
        val lockTitle: HomeLockChildInfoV2 get() = data
    }

    data class RalviNiaTopBannerUi(val ralviNiaTopBanner: RalviNiaTopTitleBanner) : HomeItemUi()

    /**
     * Both values are nullable, so a divider row may carry neither a color nor a height.
     */
    data class EmptyDividerUi(val colorValue: Int?, val dividerHeight: Int?) : HomeItemUi()

    data class HomeHistoryWrapperUi(val count: Int) : HomeItemUi()

    data class HomeHistoryChildItemUi(
        val child: ChildInfo,
        val hasTheRight: Boolean,
        val cardIndex: Int?,
        val recommendTime: Long?,
        val hasRight: Boolean,
    ) : HomeItemUi() {
        val childInfo: ChildInfo get() = child
        val exposeIndex: Int? get() = cardIndex
        /**
         * hasRight() returns hasTheRight, while isSelfVip() returns the hasRight property, so the
         * function and the property named hasRight hold different values.
         */
        fun hasRight(): Boolean = hasTheRight
        fun isSelfVip(): Boolean = hasRight
        override val key: Any get() = child.child.childId
    }

    data class HomeThreeMoreLockedChildItemUi(
        val child: ChildInfo,
        val hasTheRight: Boolean,
        val cardIndex: Int?,
        val recommendTime: Long?,
        val hasRight: Boolean,
    ) : HomeItemUi() {
        val childInfo: ChildInfo get() = child
        /**
         * exposeIndex is cardIndex and may be null, and hasTheRight has no alias here, unlike in
         * the history row.
         */
        val exposeIndex: Int? get() = cardIndex
        val isSelfVip: Boolean get() = hasRight
        override val key: Any get() = child.child.childId
    }

    data class HomeThreeMoreChildItemUi(
        val child: ChildInfo,
        val hasTheRight: Boolean,
        val cardIndex: Int?,
        val recommendTime: Long?,
        val hasRight: Boolean,
    ) : HomeItemUi() {
        val childInfo: ChildInfo get() = child
        val exposeIndex: Int? get() = cardIndex
        val isSelfVip: Boolean get() = hasRight
        override val key: Any get() = child.child.childId
    }

    /**
     * Unlike the other three-more rows, this one takes exposeIndex and isSelfVip directly and has
     * no hasTheRight.
     */
    data class HomeThreeMoreChildItemSupremePlusUi(
        val child: ChildInfo,
        val exposeIndex: Int?,
        val recommendTime: Long?,
        val isSelfVip: Boolean,
    ) : HomeItemUi() {
        val childInfo: ChildInfo get() = child
        override val key: Any get() = child.child.childId
    }

    /**
     * child may be null and key is not overridden, so every header row shares the class-name key
     * whatever its child.
     */
    data class SupremeFirstRecommendHeaderItemUi(
        val child: ChildInfo?,
        val parameter: CardUIParameter,
        val selfVipLevel: Int,
        val recommendTime: Long?,
    ) : HomeItemUi()

    data class SupremeFirstRecommendChildItemUi(
        val child: ChildInfo,
        val buttonText: String,
        val parameter: CardUIParameter,
        val cardIndex: Int,
        val hasRight: Boolean,
        val recommendTime: Long?,
        val hasMembership: Boolean,
    ) : HomeItemUi() {
        val childInfo: ChildInfo get() = child
        val exposeIndex: Int get() = cardIndex
        /**
         * hasFirstRecommendRight returns hasRight, while selfVip returns hasMembership, not
         * hasRight.
         */
        val hasFirstRecommendRight: Boolean get() = hasRight
        val selfVip: Boolean get() = hasMembership
        override val key: Any get() = child.child.childId
    }

    data class SupremeFirstRecommendBannerEnableUi(val banner: SupremeFirstRecommendTitleBanner) : HomeItemUi()

    object SupremeFirstRecommendBannerUnableUi : HomeItemUi()

    data class SupremeFirstRecommendFooterItemUi(val isFirstRecommendRight: Boolean) : HomeItemUi()

    data class HomeIconsEntranceUi(
        val visitCount: Int,
        val todayVisitCount: Int,
        val visitorAvatar: MutableList<String>?,
        val hasSearchTrailTag: Boolean,
        val isSupreme: Boolean,
    ) : HomeItemUi() {
        val supremePlusMode: Boolean get() = isSupreme
        val newVisitCount: Int get() = todayVisitCount
        val showSearchDemandTrial: Boolean get() = hasSearchTrailTag
        /**
         * The first avatar in the list, or null when the list is null or empty.
         */
        val visitAvatar: String? get() = visitorAvatar?.firstOrNull()
    }

    object UserCardHideUi : HomeItemUi()

    object ThreeMoreFooterItemUi : HomeItemUi()

    object HomeWantContactBannerUi : HomeItemUi()

    object HomeWantContactFootUi : HomeItemUi()

    object HomeHistoryFooterUi : HomeItemUi()

    object HomeFavoriteGuideUi : HomeItemUi()

    /**
     * child is a plain Child, so key reads childId without going through a ChildInfo.
     */
    data class HomeWantContactChildItemUi(
        val child: Child,
        val exposeIndex: Int,
        val recommendTime: Long?,
        val hasRight: Boolean,
    ) : HomeItemUi() {
        val isSelfVip: Boolean get() = hasRight
        override val key: Any get() = child.childId
    }

    data class HomePyqBannerUi(val pyqBannerInfo: HomePyqBanner, val isSelfVip: Boolean) : HomeItemUi()

    /**
     * card may be null, and marriageStepUi returns it unchanged.
     */
    data class HomeOneStepGuideUi(val card: OneStepStep.MarriageStep?) : HomeItemUi() {
        val marriageStepUi: OneStepStep.MarriageStep? get() = card
    }

    data class HomeSupremePlusChildUi(
        val child: ChildInfo,
        val buttonText: String,
        val parameter: CardUIParameter,
        val cardIndex: Int,
        val hasRight: Boolean,
        val selfVipLevel: Int,
        val isTop: Boolean = false,
        val recommendTime: Long?,
        val showChild: Boolean = true,
    ) : HomeItemUi() {
        val childInfo: ChildInfo get() = child
        val exposeIndex: Int get() = cardIndex
        val isIfTop: Boolean get() = isTop
        /**
         * Read from the card parameter rather than stored in the row.
         */
        val isPlusChild: Boolean get() = parameter.isHomeSupremePlusChild
        /**
         * A level equal to VIPLevel.DEFAULT counts as having no level of one's own; any other
         * value makes this true.
         */
        val hasSelfVipLevel: Boolean get() = selfVipLevel != VIPLevel.DEFAULT
        override val key: Any get() = child.child.childId
    }

    data class HomeSupremePlusBannerUi(
        val bannerItem: HomeSupremePlusBannerInfo,
        val supremePlusChildUi: HomeSupremePlusChildUi,
    ) : HomeItemUi() {
        /**
         * content and getSupremePlusChild() both return the same supremePlusChildUi.
         */
        val content: HomeSupremePlusChildUi get() = supremePlusChildUi
        fun getSupremePlusChild(): HomeSupremePlusChildUi = supremePlusChildUi
    }

    data class NewUserUi(
        val childInfo: ChildInfo,
        val parameter: CardUIParameter,
        val beginner: Boolean,
        val index: Int,
        val isVip: Boolean,
        val showChild: Boolean = true,
    ) : HomeItemUi() {
        val exposeIndex: Int get() = index
        /**
         * hasNewUserRight() returns beginner, isSelfVip() returns isVip, and exposeIndex is index.
         */
        fun hasNewUserRight(): Boolean = beginner
        fun isSelfVip(): Boolean = isVip
        override val key: Any get() = childInfo.child.childId
    }

    data class NewUserTitleBanner(
        val beginner: Boolean,
        val text: String?,
        val recommendCount: Int,
        val index: Int,
    ) : HomeItemUi() {
        /**
         * hasRight() returns beginner; text, recommendCount and index are kept as passed.
         */
        fun hasRight(): Boolean = beginner
    }
}
