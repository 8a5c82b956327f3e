package app.res

import app.child.VipLevel
import app.net.ApiUrls

/**
 * Addresses of the app's web pages on its server (ApiUrls.absoluteUrl: the server address
 * setting), opened in WebActivity, and the paths of the WeChat mini program pages the app opens.
 */
object LinkBuilder {

    fun useAgreementUrl(): String = ApiUrls.absoluteUrl("files/agreement.html")

    fun privacyAgreementUrl(): String = ApiUrls.absoluteUrl("files/privacy.html")

    fun commonH5Url(): String = ApiUrls.absoluteUrl("files/common.html")

    fun qualificationUrl(): String = ApiUrls.absoluteUrl("files/qualification.html")

    fun thirdPartyInfoUrl(): String = ApiUrls.absoluteUrl("files/third-party.html")

    /** The customer service page of the user (a web page of the server). */
    fun customerServiceUrl(parentId: Long, isRoot: Boolean): String =
        ApiUrls.absoluteUrl("files/customer-service.html?parentId=$parentId&root=$isRoot")

    /** The order page of a VIP level, relative to the server (callers make it absolute). */
    fun orderPagePath(level: Int): String = "/order.html#/vip-v3?vipLevel=$level"

    fun orderPagePath(vipLevel: VipLevel): String = orderPagePath(vipLevel.level)

    /** Mini program: the customer service page for a user, of a service type. */
    fun buildCustomerServiceUrl(userId: String, type: String, suffix: String = ""): String =
        "pages/service/index?userId=$userId&type=$type$suffix"

    /** Mini program: the service page for a user, of a service type. */
    fun buildServiceUrl(userId: String, type: String): String =
        "pages/service/index?userId=$userId&type=$type"

    /** Mini program: a child's card, shared by a parent. */
    fun cardDetailPath(childId: Long, parentId: Long): String =
        "pages/detail/index?childId=$childId&parentId=$parentId"

    /** Mini program: the home page, opened from an add-butler source. */
    fun homepagePath(code: String, order: Int): String = "pages/index/index?source=$code&order=$order"

    fun homePagePath(): String = "pages/index/index"

    /** Mini program: a video of a channels finder. */
    fun videoPlayPath(feedId: String, finderUserName: String): String =
        "pages/video/index?feedId=$feedId&finderUserName=$finderUserName"

    /** WeChat's profile page of an official account or short link. */
    fun buildWeixinProfileUrl(id: String): String = "weixin://dl/officialaccounts?username=$id"
}
