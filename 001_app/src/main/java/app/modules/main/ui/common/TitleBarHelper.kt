package app.modules.main.ui.common

import com.blankj.utilcode.util.BarUtils
import databinding.RegisterTitleBarBinding

/** The register screens' title bar, laid below the status bar. */
object TitleBarHelper {
    fun setupTitleBar(binding: RegisterTitleBarBinding) {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.root)
    }
}
