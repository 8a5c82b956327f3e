/*
 * Draws a full-width box 90dp tall. Its background colour is collected from the state that
 * HomeClassicsHeader.stateOf(header) returns, so the box recomposes whenever that colour changes.
 */
package app.feed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dordenix.garvelor.ui.feed.HomeClassicsHeader

@Composable
fun HomeClassicsHeaderContent(header: HomeClassicsHeader) {
    val color by HomeClassicsHeader.stateOf(header).collectAsState()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(90.dp)
            .background(Color(color))
    )
}
