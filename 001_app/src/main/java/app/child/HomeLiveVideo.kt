package app.child

import app.db.migration.DataModel

/**
 * 直播模塊數據模型
 */
data class HomeLiveVideo(
    val miniAppLive: String?, // 小程序跳轉url
    val miniAppLiveTitle: String?, // 小程序標題
    val liveImg: String?, // 圖片
    val peopleDesc: String?, // 觀看人數文案
    val liveDesc: List<String>?,
    val liveBannerImg: String? // 直播標識圖
): DataModel
