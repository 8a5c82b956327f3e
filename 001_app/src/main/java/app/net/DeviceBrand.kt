/*
 * Answers brand checks by exact, case-sensitive comparison with the app channel string, which is
 * looked up again on every access.
 */
package app.net

object DeviceBrand {
    val brand: String
        get() = CommonUtils.getAppChannel(com.blankj.utilcode.util.Utils.getApp().applicationContext)

    fun isVivoOrHonor(): Boolean {
        return brand == "vivo" || brand == "honor"
    }

    val isHuawei: Boolean
        get() = brand == "huawei"

    val isHuaweiBrand: Boolean
        get() = brand == "huawei"

    val isOppo: Boolean
        get() = brand == "oppo"
}
