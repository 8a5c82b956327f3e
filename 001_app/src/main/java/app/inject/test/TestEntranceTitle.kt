/*
 * Renders a section heading as black 17sp text with 10dp horizontal and 15dp vertical padding.
 * TestEntranceSingletons uses it for its system configuration item.
 */
package app.inject.test

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun Title(text: String) {
    Text(text = text,
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 15.dp),
        color = Color.Black,
        fontSize = 17.sp,
    )
}
