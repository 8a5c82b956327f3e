package com.dordenix.garvelor.ui.moments

import app.child.Child

internal class MomentAdapterCallSuspend(private val listener: MomentChildListener, private val child: Child) {
    suspend fun invoke() {
        // Every invoke forwards the same child given at construction.
        listener.delegateToSuperE(child)
    }
}
