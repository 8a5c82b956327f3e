/*
 * Records how the re-upload dialog was closed: button 2 is tracked as giveUp, any other value as
 * close.
 */
package app.feed

import app.data.repository.SensorsAnalytics

object ReUploadCloseAction : Function1<Int, Unit> {
    override fun invoke(btn: Int) {
        // 关闭弹框埋点
        val clickType = if (btn == 2) {
            "giveUp"
        } else {
            "close"
        }
        SensorsAnalytics.trackWithPairs("reUploadPhotos", "clickType" to clickType)
    }

}
