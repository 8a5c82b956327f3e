/*
 * Assembles the home screen data as one Room result: the HomeChildRefV2 row is embedded, and each
 * relation runs its own lookup matching one id column of that row against a banner or child table.
 * Banner slots key on bannerId or id, while every child slot reads the Child table by childId and
 * maps it into ChildInfo. Each related field is nullable, so a slot whose id matches no row comes
 * back null. HomeGuideBannerV2, HomeFirstRecommendInfoV2 and HomeHistoryInfoV2 declare cascading
 * foreign keys onto these same ref columns, so deleting the ref row removes them.
 */
package app.child

import androidx.room.Embedded
import androidx.room.Relation
import child.room.HomeChildRefV2

/**
 * Banner and child slots often come in pairs, such as historyData with historyChild, each side
 * keyed on its own ref column. firstRecommendInfo also nests its own child lookup, driven by the
 * info row's childId rather than supremePriorityChildId. Where entity is set, Room queries that
 * table but fills the declared field type.
 */
data class HomeChildV2(
    @Embedded
    val ref: HomeChildRefV2,
    @Relation(
        parentColumn = "todayChildBannerId",
        entityColumn = "bannerId"
    )
    val todayBanner: HomeTodayBannerV2?,
    @Relation(
        entity = Child::class,
        parentColumn = "todayChildId",
        entityColumn = "childId"
    )
    val child: ChildInfo?,
    @Relation(
        parentColumn = "guideBanner",
        entityColumn = "id"
    )
    val guideBanner: HomeGuideBannerV2?,
    @Relation(
        entity = HomeFirstRecommendInfoV2::class,
        parentColumn = "supremePriorityChildBannerId",
        entityColumn = "bannerId"
    )
    val firstRecommendInfo: HomeFirstRecommendDataV2?,
    @Relation(
        entity = Child::class,
        parentColumn = "supremePriorityChildId",
        entityColumn = "childId"
    )
    val firstRecommendChild: ChildInfo?,
    @Relation(
        parentColumn = "lockedChildBannerId",
        entityColumn = "bannerId"
    )
    val lockChildData: HomeLockChildInfoV2?,
    @Relation(
        entity = Child::class,
        parentColumn = "lockedChildId",
        entityColumn = "childId"
    )
    val lockedChild: ChildInfo?,
    @Relation(
        parentColumn = "historyChildBannerId",
        entityColumn = "bannerId"
    )
    val historyData: HomeHistoryInfoV2?,
    @Relation(
        entity = Child::class,
        parentColumn = "historyChildId",
        entityColumn = "childId"
    )
    val historyChild: ChildInfo?,

    @Relation(
        entity = Child::class,
        parentColumn = "wantContactChildId",
        entityColumn = "childId"
    )
    val wantContactChild: ChildInfo?,
    @Relation(
        parentColumn = "tomorrowInfoId",
        entityColumn = "id"
    )
    val tomorrowData: HomeTomorrowDataV2?,
    @Relation(
        entity = HomePyqBannerRef::class,
        parentColumn = "pyqRecommendBanner",
        entityColumn = "bannerId",
    )
    val pyqRecommendBannerInfo: HomePyqBanner?,
    @Relation(
        entity = Child::class,
        parentColumn = "supremePlusChildId",
        entityColumn = "childId",
    )
    val supremePlusChild: ChildInfo?,
    @Relation(
        entity = HomeSupremePlusBannerRef::class,
        parentColumn = "supremePlusChildBannerId",
        entityColumn = "bannerId",
    )
    val homeSupremePlusBannerInfo: HomeSupremePlusBannerInfo?,
)
