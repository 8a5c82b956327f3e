package app.child

import app.db.migration.DataModel
import com.google.gson.JsonObject

/**
 * 主頁橫欄模塊
 */
data class HomePasterV2(
    val pasterType: Int, // 貼紙類型
    val title: String?, // 標題
    val content: String?, // 内容
    val btnTitle: String?, // 按鈕標題
    val countDown: Long, // 倒計時時長
    val bgImageUrl: String?, // 背景圖
    val appJumpUrl: JsonObject?, // 跳轉鏈接
    val trackType: String?, //跳转埋点字段
): DataModel
