/*
 * Holds a replaceable composable for the banner slot; until it is reassigned, it draws an empty
 * full-width box 350 dp tall.
 */
package app.home.banner

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SupremeBannerComposables {
    var bannerContent: @Composable () -> Unit =  {
        Box(modifier = Modifier.fillMaxWidth().height(350.dp))
    }


}
