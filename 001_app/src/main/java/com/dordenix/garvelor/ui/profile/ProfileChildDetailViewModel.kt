/*
 * Backs the child detail screen. It passes through the user and child-card flows from
 * UserRepository. It builds a share request from the child's image and a page path. It hands
 * requests to ThirdAppRepository for sending.
 */
package com.dordenix.garvelor.ui.profile

import androidx.lifecycle.ViewModel
import app.data.repository.ChildRepository
import com.tencent.mm.opensdk.modelbase.BaseReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import app.profile.SelfChild as FaceAuthInfo
import app.profile.UserWithChildren as SpringFestivalResult
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import utils.WxRequests

class ProfileChildDetailViewModel(
    private val repository: UserRepository,
    private val childRepository: ChildRepository,
    private val thirdAppRepository: ThirdAppRepository
) : ViewModel() {

    /**
     * withContext(Dispatchers.IO) moves image loading and request creation off the caller's
     * dispatcher, so the fragment can call this from its main-thread coroutine.
     */
    suspend fun createWxMini(childId: Long): BaseReq = withContext(Dispatchers.IO) {
        val shareImage = childRepository.loadShareImage(childId)
        // Appends WxRequests.cardQuery(childId) to a fixed page path.
        val path = "pages/cardDetail/cardDetail" + WxRequests.cardQuery(childId)
        thirdAppRepository.createMiniProgramReq(shareImage, path, "这位孩子条件不错，推荐您看看")
    }

    fun observeUser(): Flow<SpringFestivalResult?> = repository.userFlow()

    fun observeCard(): Flow<FaceAuthInfo?> = repository.childCardFlow()

    fun sendRequest(req: BaseReq) {
        thirdAppRepository.sendReq(req)
    }
}
