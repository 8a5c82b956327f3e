/*
 * Holds a listener and a child so that a later suspend call passes that child to the listener's
 * delegateToSuperE.
 */
package com.dordenix.garvelor.ui.moments

import app.child.Child
import com.dordenix.garvelor.ui.moments.MomentFragment.MomentChildListener

internal class MomentAdapterCallSuspend(private val listener: MomentChildListener, private val child: Child) {
    suspend fun invoke() {
        listener.delegateToSuperE(child)
    }
}
