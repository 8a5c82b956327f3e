/*
 * Passes Weixin request work to the third-app repository. requestPay and requestAuth suspend while
 * the repository builds a BaseReq, and sendRequest hands a built request back to it, so a caller
 * builds the request first and then sends it.
 */
package app.dialog2

import androidx.lifecycle.ViewModel
import app.data.repository.ThirdAppRepository
import com.tencent.mm.opensdk.modelbase.BaseReq

class WxAuthViewModel(private val thirdAppRepository: ThirdAppRepository) : ViewModel() {
    suspend fun requestPay(productId: String, payInfo: String, payId: String, tips: String): BaseReq {
        return thirdAppRepository.createWxMoments(productId, payInfo, payId, tips)
    }

    suspend fun requestAuth(appId: String, orderId: String, ksTrackInfo: String, isSmallWindow: Boolean = false): BaseReq {
        return thirdAppRepository.createWxMini(appId, orderId, ksTrackInfo)
    }

    fun sendRequest(req: BaseReq) {
        thirdAppRepository.sendWxRequest(req)
    }
}
