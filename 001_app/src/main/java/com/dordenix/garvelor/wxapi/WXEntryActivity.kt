/*
 * Receives the results the WeChat SDK sends back and turns them into toasts, EventBus posts and
 * one analytics event. onCreate builds the IWXAPI and hands the launching intent to handleIntent,
 * which calls back onReq or onResp on this activity. onNewIntent does the same for a later intent
 * to a reused instance. onReq and any non-null onResp call finish, so the activity never stays
 * open as a screen.
 */
package com.dordenix.garvelor.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.data.repository.SensorsAnalytics
import events.WechatAuthEvent as AuthResultEvent
import app.nav.params.BindResultEvent
import app.nav.params.MiniProgramResultEvent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Assigned in onCreate; onNewIntent reads it without a check, because Android only delivers
     * onNewIntent to an instance that has already been created.
     */
    lateinit var wxApi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        // If handleIntent throws, neither callback will arrive to call finish, so the activity
        // closes here instead of staying open and empty.
        try {
            val intent = intent
            wxApi.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the newest intent, and only then is that intent passed
        // to the SDK.
        setIntent(intent)
        wxApi.handleIntent(intent, this)
    }

    // 微信发送的请求将回调到onReq方法
    override fun onReq(baseReq: BaseReq?) {
        finish()
    }

    // 发送到微信请求的响应结果
    override fun onResp(resp: BaseResp?) {
        if (resp == null) return
        // subscribe message
        if (resp.type == 18) {
            // The cast relies on the type code matching this response class. The reply is only
            // shown as a long toast, and nothing is posted to listeners.
            val r = resp as SubscribeMessage.Resp
            val openId = r.openId
            val templateId = r.templateID
            val scene: Int = r.scene
            val action = r.action
            val reserved = r.reserved
            val result = String.format(
                "openid=%s\ntemplate_id=%s\nscene=%d\naction=%s\nreserved=%s",
                openId,
                templateId,
                scene,
                action,
                reserved
            )
            Toast.makeText(this, result, Toast.LENGTH_LONG).show()
        }
        // launch mini program
        if (resp.type == 19) {
            val launchMiniProResp = resp as WXLaunchMiniProgram.Resp
            val openId = launchMiniProResp.openId

//这个extMsg字段用于接收请求调起小程序时的extData信息
            val extra = launchMiniProResp.extMsg

            val errStr = launchMiniProResp.errStr
            val msg = String.format("openid=%s\nextMsg=%s\nerrStr=%s", openId, extra, errStr)
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
            // Listeners get a single flag: true only when errCode is 0, and any other code counts
            // as a failure.
            EventBus.getDefault().post(MiniProgramResultEvent(launchMiniProResp.errCode == 0))
        }
        // open business view
        if (resp.type == 26) {
            val launchMiniProResp = resp as WXOpenBusinessView.Resp
            val openId = launchMiniProResp.openId
            val extra = launchMiniProResp.extMsg
            val errStr = launchMiniProResp.errStr
            val businessType = launchMiniProResp.businessType
            val msg = String.format(
                "openid=%s\nextMsg=%s\nerrStr=%s\nbusinessType=%s",
                openId,
                extra,
                errStr,
                businessType
            )
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
        }
        // open business webview
        if (resp.type == 25) {
            val webResp = resp as WXOpenBusinessWebview.Resp
            val businessType = webResp.businessType
            val retkey = webResp.resultInfo
            val ret = webResp.errCode
            val msg = String.format("businessType=%d\nresultInfo=%s\nret=%d", businessType, retkey, ret)
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
        }
        // send auth
        if (resp.type == 1) {
            val sendAuthResp = resp as SendAuth.Resp
            val code = sendAuthResp.code
            // The state string chosen when the auth request was sent picks the listener. The bind
            // flow gets the code alone, and every other state goes to the auth event along with
            // that state.
            if (sendAuthResp.state == "key_wechat_bind") {
                EventBus.getDefault().post(BindResultEvent(code))
            } else {
                EventBus.getDefault().post(AuthResultEvent(code, sendAuthResp.state))
            }
            // Both events are posted even when the code is null or empty; such a missing code is
            // also tracked as a failed authorization.
            if (code.isNullOrEmpty()) {
                SensorsAnalytics.track("wechatAuthorize", "wechatAuthorizeResult" to false)
            }
        }

        // Response types that match none of the branches above reach this line and just close the
        // activity.
        finish()
    }
}
