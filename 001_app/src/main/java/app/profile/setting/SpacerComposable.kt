/*
 * Emits an empty 15 dp tall box as vertical space, callable only within a lazy list item scope.
 */
package app.profile.setting

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.SpacerComposable() {
    Box(
        modifier = Modifier
            .height(15.dp)
    )
}
