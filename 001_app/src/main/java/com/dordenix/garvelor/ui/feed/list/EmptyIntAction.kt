/*
 * A single shared no-op (Int) -> Unit callback that ignores its argument.
 */
package com.dordenix.garvelor.ui.feed.list

object EmptyIntAction : (Int) -> Unit {
    override fun invoke(method: Int) {}
}
