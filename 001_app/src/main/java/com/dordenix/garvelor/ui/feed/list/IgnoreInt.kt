/*
 * Stateless (Int) -> Unit callback that discards every value it receives.
 */
package com.dordenix.garvelor.ui.feed.list

object IgnoreInt : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
