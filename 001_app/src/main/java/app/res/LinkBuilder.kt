package app.res

import app.net.ApiUrls

/**
 * Addresses of the app's web pages on its server (ApiUrls.absoluteUrl: the server address
 * setting), opened in WebActivity.
 */
object LinkBuilder {

    fun useAgreementUrl(): String = ApiUrls.absoluteUrl("files/agreement.html")

    fun privacyAgreementUrl(): String = ApiUrls.absoluteUrl("files/privacy.html")

    fun commonH5Url(): String = ApiUrls.absoluteUrl("files/common.html")

    fun qualificationUrl(): String = ApiUrls.absoluteUrl("files/qualification.html")

    fun thirdPartyInfoUrl(): String = ApiUrls.absoluteUrl("files/third-party.html")
}
