/*
 * Semantics block that sets the designInfoProvider property to the Measurer2, so anything reading
 * these semantics can query the layout's design information.
 */
package com.dordenix.garvelor.ui.feed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

class DesignInfoSemantics(private val measurer: Measurer2) : Function1<SemanticsPropertyReceiver, kotlin.Unit> {
            override fun invoke(
                receiver: SemanticsPropertyReceiver
            ) {
                receiver.designInfoProvider = measurer
            }
        }
