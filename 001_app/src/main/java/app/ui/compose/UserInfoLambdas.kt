/*
 * Provides a composable lambda that draws the user-info image, filling the available space.
 * userInfoLambda delegates to renderImage. renderImage ignores its String argument and shows
 * Drawables.userInfoImage with no content description.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.res.Drawables

object UserInfoLambdas {
    private object UserInfoContentLambda {
        @Composable
        fun renderImage(item: String) {
            Image(
                painter = painterResource(id = Drawables.userInfoImage),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        }
    }

    val userInfoLambda: @Composable (String) -> Unit = {
        UserInfoContentLambda.renderImage(it)
    }
}
