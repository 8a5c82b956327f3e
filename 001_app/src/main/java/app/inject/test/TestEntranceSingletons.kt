/*
 * Holds composable lazy-list item lambdas for a test entry screen. One renders a section heading
 * through Title, the other renders plain Text.
 */
package app.inject.test

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object TestEntranceSingletons {
    //配置
    val systemConfigItem: @Composable LazyItemScope.() -> Unit = {
        Title("系统配置")
    }

    val homeInfoItem: @Composable LazyItemScope.() -> Unit = {
        Text("首页信息HomeAggInfoPreferences")
    }
}
