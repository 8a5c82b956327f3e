/*
 * Holds the content spacer as a reassignable composable lambda, defaulting to the 15 dp
 * SpacerComposable.
 */
package app.profile.setting

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object SpacerSingletons {
    /* 内容间距 */
    var spacerContent: @Composable LazyItemScope.() -> Unit = { SpacerComposable() }
}
