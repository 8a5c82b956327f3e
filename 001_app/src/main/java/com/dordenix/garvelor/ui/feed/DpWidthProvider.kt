/*
 * Converts 200 dp to pixels using the application context obtained from Utils.getApp().
 */
package com.dordenix.garvelor.ui.feed

import android.app.Application
import com.blankj.utilcode.util.Utils
import u6.dpToPx

internal object DpWidthProvider : () -> Int {
    override fun invoke(): Int {
        val application: Application = Utils.getApp()
        return dpToPx(application, 200)
    }
}
