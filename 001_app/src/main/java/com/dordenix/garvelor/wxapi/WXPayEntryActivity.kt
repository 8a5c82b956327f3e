/*
 * Receives WeChat payment results and forwards them to listeners on EventBus. onCreate creates the
 * IWXAPI and passes the launch intent to handleIntent, which calls onReq or onResp here;
 * onNewIntent repeats this for a later intent. A payment response is turned into a status and
 * posted, and a non-null response then closes the activity.
 */
package com.dordenix.garvelor.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.nav.params.ImEvent as PaymentResultEvent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    lateinit var wxApi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        try {
            wxApi.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        wxApi.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq?) {
        finish()
    }

    override fun onResp(baseResp: BaseResp?) {
        if (baseResp == null) return
        // pay by WeChat
        if (baseResp.type == 5) {
            // errCode 0 maps to SUCCESS and -2 to CANCEL. Every other value, for example -1, maps
            // to FAIL.
            val status = when (baseResp.errCode) {
                0 -> PaymentResultEvent.Status.SUCCESS
                -2 -> PaymentResultEvent.Status.CANCEL
                else -> PaymentResultEvent.Status.FAIL
            }
            // as? gives null extData when the response is not a PayResp, and the status is still
            // posted.
            EventBus.getDefault().post(PaymentResultEvent(status, (baseResp as? PayResp)?.extData))
        }
        finish()
    }
}
