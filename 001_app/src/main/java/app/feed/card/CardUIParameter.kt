/*
 * Holds boolean flags that describe the page and layout a card is shown in; each flag has a
 * default, so callers pass only those that differ.
 */
package app.feed.card

/**
 * Only isList and isBigCard default to true; every other flag stays false unless passed.
 */
data class CardUIParameter(
    val isContactedPage: Boolean = false,
    val isList: Boolean = true, //单列 双列展示
    val isBeFavoriteChild: Boolean = false, //被心动
    val isUnread: Boolean = false,
    val isFavoriteChild: Boolean = false,
    val isRecommendHistory: Boolean = false,
    val isHomeHistory: Boolean = false, //主页我的足迹
    val isWantContactPage: Boolean = false, //想加我好友
    val isBigCard: Boolean = true, //大卡 小卡信息
    val isHomeFirstRecommend: Boolean = false, //首页第一排推荐
    val hasHistoryRight: Boolean = false,
    val isFromVisitPage: Boolean = false,
    val isFromHome: Boolean = false,
    val isHomeSupremePlusChild: Boolean = false, //首页至尊plus
    val isNewUserPage: Boolean = false, //新用户页面
    val isSupremePlusTop: Boolean = false,
)
