/*
 * Compose helpers: a click modifier that can be turned off and shows no ripple or pressed state,
 * and two setContent variants. Each variant provides a LocalDensity with fontScale 1, so the
 * system font size does not scale sp text. The ComposeView variant also derives density from the
 * screen width.
 */
package app.ui.ext

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

/**
 * 当enabled为true时才会有点击事件，不显示点击效果
 */
fun Modifier.clickableIf(enabled: Boolean = true, onClick: () -> Unit) = if (enabled) {
    // Passing null for both interactionSource and indication is what removes all visual click
    // feedback.
    clickable(interactionSource = null, indication = null, onClick = onClick)
} else {
    // When disabled, the modifier is returned unchanged, so no click handling or semantics are
    // added.
    this
}

/**
 * 与@{androidx.activity.compose.ComponentActivity.setContent}相同，但将fontScale固定为1
 */
fun ComponentActivity.setFixContent(
    parent: CompositionContext? = null,
    content: @Composable () -> Unit
) = setContent(parent) {
    val currentDensity = LocalDensity.current

    // Keeps the device's own pixel density and replaces only fontScale.
    val fixedDensity = Density(currentDensity.density, 1f)
    CompositionLocalProvider(LocalDensity provides fixedDensity) {
        content()
    }
}

/**
 * 与@{androidx.compose.ui.platform.ComposeView.setContent}相同，但density按屏幕宽度/375计算，fontScale固定为1
 */
fun ComposeView.setFixContentView(content: @Composable () -> Unit) = setContent {
    // Example: a 1080 px wide screen gives density 2.88, so 375 dp always spans the full width,
    // whatever the device dpi.
    val density = Density(density = resources.displayMetrics.widthPixels.toFloat() / 375, fontScale = 1f)
    CompositionLocalProvider(LocalDensity provides density) {
        content()
    }
}

/**
 * Click without ripple or pressed state, as clickableIf(true).
 */
fun Modifier.clickAction(onClick: () -> Unit) = clickableIf(true, onClick)
