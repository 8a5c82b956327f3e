/*
 * Supports the user's own profile screen and builds a WeChat mini-program share request whose
 * thumbnail is read from a bundled asset.
 */
package ui.profile

import android.content.Context
import androidx.lifecycle.ViewModel
import app.billing.VipInfo
import app.data.model.ProfileState
import app.ext.WxShareHelper
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileSelfViewModel : ViewModel() {

    /** Selects the level of a wallet's info. */
    internal val walletLevel: (VipInfo) -> Int = { it.vipLevel }

    /** Passes a profile state through unchanged. */
    internal val sameProfileState: (ProfileState) -> ProfileState = { it }

    /**
     * Runs on the IO dispatcher because it reads asset bytes; use closes the stream even if
     * reading throws.
     */
    suspend fun createWxMini(context: Context): SendMessageToWX.Req = withContext(Dispatchers.IO) {
        val wx = WxShareHelper
        wx.createMiniProgramReq(
            wx.buildMiniProgramMessage(
                miniProgram = wx.createMiniProgramObject {
                    // Page path set on the mini-program object that the builder creates.
                    it.path = "pages/cardList/cardList"
                },
                eachField = {
                    it.description = "真实家长相亲平台，帮孩子找对象"
                    it.thumbData = context.applicationContext.assets.open("mini_garvelor_home.jpg").use { stream ->
                        stream.readBytes()
                    }
                }
            )
        )
    }

    /**
     * All three states are data-free singleton objects, so a when over them can match each one
     * directly.
     */
    sealed class VipStatus {
        object HiddenCard : VipStatus()
        object WillExpire : VipStatus()
        object Default : VipStatus()
    }
}
