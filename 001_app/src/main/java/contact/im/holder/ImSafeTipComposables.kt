/*
 * Holds one shared composable that safe-tip rows set as content.
 */
package contact.im.holder

import androidx.compose.runtime.Composable

object ImSafeTipComposables {

    // Renders nothing
    val content: @Composable () -> Unit = {

    }

}
