/*
 * Decides whether home content needs a refresh by checking the stored RecommendConfig against the
 * present time, the running app version and the VIP level passed as p2; any one change is enough.
 */
package app.data.repository

import app.child.RecommendConfig
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils

class IsNeedRefreshHomeFunction: suspend (RecommendConfig, Int) -> Boolean {
    override suspend operator fun invoke(p1: RecommendConfig, p2: Int): Boolean {
        val recommendTime = p1.recommendTime
        val appVersionName = p1.requestAppVersionName?:""
        val requestVipLevel = p1.requestUserVipLevel
        // isTimeOut	首页超过1天了
        val isTimeOut = System.currentTimeMillis() - recommendTime >= 24 * 60 * 60 * 1000L
        // 是否升级了
        val isVersionNewOrOld = (appVersionName==AppUtils.getAppVersionName()).not()
        // 是否VIPLevel变化了
        val isVipLevelChanged: Boolean = requestVipLevel != p2
        LogUtils.i(
            "触发首页刷新:" + "首页超时" + isTimeOut +
                    "-是否新版本" + isVersionNewOrOld +
                    "-是否新VipLevel:" + isVipLevelChanged
        )
        return isTimeOut || isVersionNewOrOld || isVipLevelChanged
    }
}
