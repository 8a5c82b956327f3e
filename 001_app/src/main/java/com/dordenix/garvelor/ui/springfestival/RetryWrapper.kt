/*
 * Wraps a suspend block and runs it once on each invoke.
 */
package com.dordenix.garvelor.ui.springfestival

class RetryWrapper(private val block: suspend () -> Unit) : suspend () -> Unit {
    override suspend fun invoke() {
        block()
    }
}
