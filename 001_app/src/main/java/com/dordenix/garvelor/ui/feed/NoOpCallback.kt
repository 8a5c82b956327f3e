/*
 * Zero-argument callback that does nothing, for use where a callback is required.
 */
package com.dordenix.garvelor.ui.feed

object NoOpCallback : Function0<kotlin.Unit> {
        override fun invoke() {
        }
    }
