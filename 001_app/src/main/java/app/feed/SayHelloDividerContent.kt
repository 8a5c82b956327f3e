/*
 * Provides a composable lambda that draws a thin light-grey vertical divider. Padding is applied
 * before the size, so the item takes 6dp of width (5dp end space plus a 1dp line) and is 12dp
 * tall.
 */
package app.feed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object SayHelloDividerContent {
    @Composable
    private fun content(it: String) {
        Box(
            modifier = Modifier
                .padding(end = 5.dp)
                .height(12.dp)
                .width(1.dp)
                .background(Color(0xFFEAEAEA))
        )
    }

    /**
     * Exposes the private content as a value, so it can be passed wherever a composable taking a
     * String is expected.
     */
    val instance: @Composable (String) -> Unit = {
        content(it)
    }
}
