/*
 * Holds a replaceable composable for the card slot, which defaults to an empty full-width box 300
 * dp tall that only reserves space.
 */
package app.home.banner

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SupremeCardComposables {
    var cardContent: @Composable () -> Unit = {
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(300.dp))
    }

}
