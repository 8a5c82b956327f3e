/*
 * Gathers device, app and account values for in-app web pages and passes page actions on to the
 * repositories. baseData and commonData build string maps, and setCookie writes env, accessToken
 * and a JSON copy of commonData as cookies for a URL. pay creates an order, sends the pay request
 * and stores the order id in mutable state. getOrderDetail falls back to that stored id when
 * called without one, so pay must finish before an id-less order lookup.
 */
package com.dordenix.garvelor.utilities.web

import android.content.Context
import android.os.Build
import android.webkit.CookieManager
import app.data.repository.IMRepository
import app.data.repository.PaymentRepository
import app.data.repository.SensorsAnalytics
import app.data.repository.SysRepository
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import com.blankj.utilcode.util.DeviceUtils
import app.net.AccountProvider
import app.net.CommonUtils
import app.net.SmDeviceUtil
import app.res.SharedConfigHolder
import com.blankj.utilcode.util.AppUtils
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import java.net.HttpCookie
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withTimeout

class JSContext(
    private val context: Context,
    private val paymentRepository: PaymentRepository,
    private val thirdAppRepository: ThirdAppRepository,
    private val accountProvider: AccountProvider,
    private val sysRepository: SysRepository,
    private val userRepository: UserRepository,
    private val imRepository: IMRepository,
) {

    /**
     * Written only by pay, after the pay request is sent. Read by getOrderDetail as its fallback
     * id.
     */
    private var orderId: String? = null

    suspend fun baseData(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map.putAll(mapOf("env" to SharedConfigHolder.getConfig().env, "accessToken" to accountProvider.accessToken.orEmpty()))
        map.putAll(commonData())
        // Entries with empty values are dropped. For example, a null accessToken turns into "" and
        // is left out, and so is an empty env or any empty commonData value.
        return map.filter { it.value.isNotEmpty() }
    }

    suspend fun commonData(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map.putAll(
            mapOf(
                "appId" to "1002",
                "deviceId" to CommonUtils.getUuid(context),
                "version" to AppUtils.getAppVersionName(),
                "osVer" to Build.VERSION.SDK_INT.toString(),
                "deviceModel" to DeviceUtils.getModel(),
                "anonymousId" to SensorsAnalytics.getAnonymousId(),
                "platform" to "app",
                "deviceType" to "android",
                "sig_ver" to "1.0",
                "appChannel" to CommonUtils.getAppChannel(context)
            )
        )
        // Wait at most 4 seconds for the SM device id; failures are ignored
        runCatching {
            // Because of the timeout, commonData can suspend for up to 4 seconds. A null id adds
            // no key, and the other keys are returned in every case.
            withTimeout(4_000L) {
                SmDeviceUtil.fetchSmDeviceId()?.also {
                    map["smDeviceId"] = it
                }
            }
        }
        return map
    }

    fun observeLoggedIn() = userRepository.user.map { it != null }

    suspend fun authorizeThirdApp(appId: String, authorize: Boolean) {
        thirdAppRepository.launchWXMiniApp(appId, authorize)
    }

    /**
     * A passed orderId takes precedence over the stored one. If both are null, checkNotNull throws
     * IllegalStateException("orderId is null"). Only the first status the flow emits is returned.
     */
    suspend fun getOrderDetail(orderId: String?) = this.orderId.let { id ->
        checkNotNull(orderId ?: id) { "orderId is null" }
    }.let { id ->
        paymentRepository.orderStatusFlow(id).first()
    }


    fun buildCookieString(name: String, value: String): String {
        // With version 0, HttpCookie.toString gives the plain name=value form rather than the
        // quoted RFC 2965 form.
        return HttpCookie(name, value).apply { version = 0 }.toString()
    }

    /**
     * A null id becomes an empty skuId, and a null payOption becomes bizType 2. first() collects
     * the single emission, which runs createOrder and then the map step.
     */
    suspend fun pay(id: String?, payOption: Int?, cpsId: String?) = let {
        flow {
            emit(
                paymentRepository.createOrder(
                    skuId = id.orEmpty(), bizType = payOption ?: 2,
                    couponSn = cpsId
                )
            )
        }.map { info ->
            thirdAppRepository.sendPayRequest(info)
            // This runs only after sendPayRequest returns, so if that call throws, the previously
            // stored id stays unchanged.
            orderId = info.orderId
            info
        }
    }.first()

    suspend fun setCookie(url: String?) {
        val cookieManager = CookieManager.getInstance()
        // An empty env sets no cookie, and the same holds for a null or empty token below.
        SharedConfigHolder.getConfig().env.takeIf {
            it.isNotEmpty()
        }?.let {
            cookieManager.setCookie(url, buildCookieString("env", it))
        }
        accountProvider.accessToken?.takeIf {
            it.isNotEmpty()
        }?.let {
            cookieManager.setCookie(url, buildCookieString("accessToken", it))
        }
        val gson: Gson = CommonUtils.buildGson().create()
        val json = gson.toJson(commonData())
        // No empty-value filter is applied here, unlike in baseData, so empty commonData values
        // still appear in the JSON.
        cookieManager.setCookie(url, buildCookieString("baseData", json))
    }

    @Throws(IOException::class)
    suspend fun shareImage(base64: String?) {
        // A null base64 is sent on as an empty string.
        thirdAppRepository.sendWxRequest(thirdAppRepository.createWxImage(base64.orEmpty()))
    }


    suspend fun shareMinApp(id: String?, path: String?, image: String?) {
        thirdAppRepository.sendWxRequest(thirdAppRepository.createWxMini(id.orEmpty(), path.orEmpty(), image.orEmpty()))
    }

    suspend fun readFileContent(file: File): String {
        return sysRepository.upLoadUserImage(file)
    }

    fun observePayments() = paymentRepository.vipLevelFlow()


    /** Sets the page's cookies before it loads (the supreme tab). */
    suspend fun prepare(url: String) = setCookie(url)

    /** The unread messages, for pages that show them (the supreme tab reloads on a change). */
    fun unreadCountFlow() = imRepository.unReadNumberFlow
}
