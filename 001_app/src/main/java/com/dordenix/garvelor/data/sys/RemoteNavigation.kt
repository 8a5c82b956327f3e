/*
 * RemoteNavigation describes a navigation request: `destination` holds one of the companion's
 * string keys, and `payload` carries JSON that Gson decodes on demand into `NavPayLoad` or a
 * caller-chosen class. `createWebView` builds a request the other way, by turning a `NavPayLoad`
 * into that JSON string. The outer class and its nested payload classes are all Parcelable, so
 * they can be passed through Android Parcels. Each `writeToParcel` writes fields in a fixed order,
 * and the matching Creator reads them back in that same order. Nullable numbers and lists get a
 * 0/1 presence flag first, so both sides must change together.
 */
package com.dordenix.garvelor.data.sys

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.db.migration.DataModel
import util.GsonHelper

/**
 * Keeps the class and its members from being removed or renamed by R8/ProGuard shrinking.
 */
@Keep
data class RemoteNavigation(
    val payload: String? = null,
    val destination: String? = null,
    val viewFrom: String? = null,
    val buttonText: String? = null,
    val isDemandSearch: Boolean  = false
) : DataModel, Parcelable {


    /**
     * Returns null in three cases: `payload` is null, it is blank (for example "   ", which trims
     * to empty), or Gson throws on malformed JSON. The `return` inside `let` is a non-local return
     * from `toPayLoad`, so a successful parse skips the trailing null.
     */
    fun toPayLoad(): NavPayLoad? {
        return try {
            payload?.let {
                if (it.trim().isNotEmpty()) {
                    return GsonHelper.get().gson.fromJson(it, NavPayLoad::class.java)
                }
            }
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    /**
     * Same null and blank rules as `toPayLoad`, but the target type comes from `clazz`. This lets
     * a destination use its own payload class, such as `DoBuySkuPayLoad`, instead of `NavPayLoad`.
     */
    fun <T> toTypePayLoad(clazz: Class<T>): T? {
        return try {
            payload?.let {
                if (it.trim().isNotEmpty()) {
                    return GsonHelper.get().gson.fromJson(it, clazz)
                }
            }
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    companion object {
        const val WEB_VIEW = "webview"
        const val SCHEME = "scheme"
        const val BROWSER = "browser"
        const val FEED = "feed"
        const val MINE = "mine"
        const val MOMENT = "moment"
        const val SETTING = "setting"
        const val VIP_WEB = "vipweb"
        const val BIND_WECHAT = "bindWx"
        const val EDIT_PROFILE = "editInfo"
        const val ACTIVE_CARD = "showActiveCardPop"
        const val HIDE_CARD = "showHideCardPop"
        const val WANT_CONTACT = "wantContact"
        const val MINIAPP = "miniapp"
        const val PHONE = "phone"
        const val BUYPOP = "buyPop"
        const val DO_BUY = "doBuy"
        const val DO_BUY_SKU = "doBuySku"
        const val SPRING_FESTIVAL = "spring"
        const val EXTRA_KEY = "EXTRA_KEY_NAVIGATION"
        const val CHILD_DETAIL = "childDetail"
        const val SUPREME_FIRST_RECOMMEND = "supremeRecommend" /*需要跳转首页的推荐地址*/

        const val DEMAND_SEARCH = "demandSearch"
        const val SHOW_ALERT_DIALOG = "showAlert"
        const val FAVORITED = "favorited"

        const val NOTIFICATION_SETTING = "notificationSetting" /*通知打开设置界面*/
        const val LIVE_MINIAPP = "live-miniapp" /*直播小程序*/

        /**
         * The payload holds only `url` and `title`. `buttonText` keeps its null default and
         * `isDemandSearch` stays false.
         */
        fun createWebView(url: String, title: String?, viewFrom: String?): RemoteNavigation {
            return RemoteNavigation(
                NavPayLoad(url = url, title = title).toJson(), WEB_VIEW, viewFrom
            )
        }

        /**
         * Holds exactly two destinations, `SUPREME_FIRST_RECOMMEND` and `DEMAND_SEARCH`, for
         * membership checks.
         */
        val MAIN_ACTIVE_DESTINATION_LIST = setOf(SUPREME_FIRST_RECOMMEND, DEMAND_SEARCH)

        @JvmField
        val CREATOR: Parcelable.Creator<RemoteNavigation> = RemoteNavigationCreator()
    }

    class RemoteNavigationCreator : Parcelable.Creator<RemoteNavigation> {
        /**
         * Reads the four strings and the int in the order `writeToParcel` wrote them. Any nonzero
         * int becomes `true` for `isDemandSearch`.
         */
        override fun createFromParcel(`in`: Parcel): RemoteNavigation = RemoteNavigation(
            `in`.readString(),
            `in`.readString(),
            `in`.readString(),
            `in`.readString(),
            `in`.readInt() != 0
        )

        override fun newArray(size: Int): Array<RemoteNavigation?> = Array(size) { null }
    }

    override fun describeContents(): Int = 0
    /**
     * The boolean is stored as the int 1 or 0 because that is how the Creator reads it back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(payload)
        out.writeString(destination)
        out.writeString(viewFrom)
        out.writeString(buttonText)
        out.writeInt(if (isDemandSearch) 1 else 0)
    }

    /**
     * One flat payload shape shared by many destinations, with every field nullable. Because every
     * parameter has a default, Kotlin also emits a no-arg constructor, so JSON keys that are
     * missing stay null after Gson parsing.
     */
    data class NavPayLoad(

        val index: Int? = null,
        val childId: Long?=null,


        val url: String? = null,
        val title: String? = null,
        val showNavBar: Int? = null,
        val content: String? = null,

        val path: String? = null,
        val levels: List<Int>?=null,
        val rights: List<Int>?=null,
        val selectVipLevel: Int?=null,
        val page: String?=null,
        val toid: Long? = null,
        val sessiontype: Int? = null,
        val actionType:String?=null,
        val type: Int? = null,
        val alertType: Int? = null,
        val vipLevel: Int?=null,
        val showBuyPage: Boolean?=null,
    ) : DataModel, Parcelable {
        fun toJson(): String = GsonHelper.get().gson.toJson(this)
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NavPayLoad> = NavPayLoadCreator()
        }

        class NavPayLoadCreator : Parcelable.Creator<NavPayLoad> {
            /**
             * Kotlin evaluates constructor arguments left to right, so these reads happen in
             * declaration order and must mirror `writeToParcel`. A flag of 0 means null and
             * nothing else was written for that field. Any other flag means the value follows.
             * Lists are stored as flag, size, then elements: `levels = [3, 5]` is written as 1, 2,
             * 3, 5, while a null list is the single 0.
             */
            override fun createFromParcel(`in`: Parcel): NavPayLoad {
                return NavPayLoad(
                    if (`in`.readInt() == 0)  null else `in`.readInt() ,
                    if (`in`.readInt() == 0)  null else `in`.readLong() ,
                    `in`.readString(),
                    `in`.readString(),
                    if (`in`.readInt() == 0)  null else `in`.readInt() ,
                    `in`.readString(),
                    `in`.readString(),
                    if (`in`.readInt() == 0) null else `in`.readInt().let { size ->
                        ArrayList<Int>(size).apply{
                            // Reads exactly `size` ints, so the next field starts right after the
                            // last element.
                            repeat(size){
                                add(`in`.readInt())
                            }
                        }
                    },
                    if (`in`.readInt() == 0) null else `in`.readInt().let { size ->
                        ArrayList<Int>(size).apply{
                            repeat(size){
                                add(`in`.readInt())
                            }
                        }
                    },
                    if (`in`.readInt() == 0)  null else `in`.readInt() ,
                    `in`.readString() ,
                    if (`in`.readInt() == 0)  null else `in`.readLong(),
                    if (`in`.readInt() == 0)  null else `in`.readInt() ,
                    `in`.readString(),
                    if (`in`.readInt() == 0)  null else `in`.readInt() ,
                    if (`in`.readInt() == 0)  null else `in`.readInt() ,
                    if (`in`.readInt() == 0)  null else `in`.readInt() ,
                    if (`in`.readInt() == 0)  null else `in`.readInt()!=0 ,

                    )
            }

            override fun newArray(size: Int): Array<NavPayLoad?> = Array(size) { null }
        }

        override fun describeContents(): Int = 0
        /**
         * The field order here defines the wire format. A field added or moved here needs the same
         * change at the same position in `createFromParcel`, or every later read is shifted.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (index == null){
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(index)
            }
            if (childId == null){
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeLong(childId)
            }
            out.writeString(url)
            out.writeString(title)
            if (showNavBar == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(showNavBar)
            }
            out.writeString(content)
            out.writeString(path)
            if (levels == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // The size is written before the elements so the reader knows how many ints to
                // consume.
                out.writeInt(levels.size)
                levels.forEach {
                    out.writeInt(it)
                }
            }
            if (rights == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(rights.size)
                rights.forEach {
                    out.writeInt(it)
                }
            }
            if (selectVipLevel == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(selectVipLevel)
            }
            out.writeString(page)
            if (toid == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeLong(toid)
            }
            if (sessiontype == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(sessiontype)
            }
            out.writeString(actionType)
            if (type == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(type)
            }
            if (alertType == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(alertType)
            }
            if (vipLevel == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(vipLevel)
            }
            // The nullable Boolean has three states: 0 means null, while 1 followed by 1 or 0
            // means true or false.
            if (showBuyPage == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if(showBuyPage) 1 else 0)
            }
        }
    }

    /**
     * A separate payload class whose first three fields are required. Only `couponSn` and
     * `payFrom` may be null.
     */
    data class DoBuySkuPayLoad(
        val vipLevel: Int,
        val skuId: String,
        val bizType: Int,
        val couponSn: String?,
        val payFrom: Int?,
    ) :
        Parcelable, DataModel {
        override fun describeContents(): Int = 0
        /**
         * `couponSn` goes through `writeString`, which handles null on its own. `payFrom` needs
         * the explicit presence flag because a null Int cannot be written with `writeInt`.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(vipLevel)
            out.writeString(skuId)
            out.writeInt(bizType)
            out.writeString(couponSn)
            if (payFrom == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(payFrom)
            }
        }

        class DoBuySkuPayLoadCreator : Parcelable.Creator<DoBuySkuPayLoad> {
            /**
             * Reads in the same order as `writeToParcel`. The `!!` means a parcel holding a null
             * `skuId` throws instead of building an object.
             */
            override fun createFromParcel(`in`: Parcel): DoBuySkuPayLoad = DoBuySkuPayLoad(
                `in`.readInt(),
                `in`.readString()!!,
                `in`.readInt(),
                `in`.readString(),
                `in`.readInt().let {
                    // A flag of 0 means `payFrom` was null and no further int was written.
                    if (it == 0) {
                        null
                    } else {
                        `in`.readInt()
                    }
                },
            )

            override fun newArray(size: Int): Array<DoBuySkuPayLoad?> = Array(size) { null }
        }

        /**
         * This gives `DoBuySkuPayLoad` its own static `CREATOR`, in the same way as the outer
         * class and `NavPayLoad`.
         */
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DoBuySkuPayLoad> = DoBuySkuPayLoadCreator()
        }
    }
}
