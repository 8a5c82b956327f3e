/*
 * Supplies a LazyItemScope content lambda that places an empty 60dp-tall box, leaving a blank row
 * in a lazy list.
 */
package app.feed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object SayHelloItemContent {

    val instance: @Composable LazyItemScope.() -> Unit = {
        content()
    }


    @Composable
    private fun LazyItemScope.content() {
        Box(modifier = Modifier.height(60.dp))
    }
}
