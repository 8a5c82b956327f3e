/*
 * Lets callers build WeChat share requests through ThirdAppRepository and send them as a separate
 * step.
 */
package com.dordenix.garvelor.ui.dialog

import androidx.lifecycle.ViewModel
import app.data.repository.ThirdAppRepository
import com.tencent.mm.opensdk.modelbase.BaseReq
import javax.inject.Inject

class ShareTypeSelectViewModel @Inject constructor(private val thirdAppRepository: ThirdAppRepository) : ViewModel() {
    suspend fun createWxRequest(cardId: String, path: String, tips: String, isShareImage: Boolean = false): BaseReq = thirdAppRepository.createWxMini(cardId, path, tips)
    /**
     * Builds a moments request that also carries an image URL, through a different repository call
     * than createWxRequest.
     */
    suspend fun createWxRequestWithImage(cardId: String, path: String, tips: String, imageUrl: String): BaseReq = thirdAppRepository.createWxMoments(cardId, path, tips, imageUrl)

    /**
     * Sends without waiting, so no coroutine is needed.
     */
    fun sendRequest(req: BaseReq) {
        thirdAppRepository.sendWxRequest(req)
    }
}
