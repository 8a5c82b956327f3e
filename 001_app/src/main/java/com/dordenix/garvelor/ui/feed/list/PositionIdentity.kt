/*
 * Returns the given position unchanged, as an (Int) -> Int function.
 */
package com.dordenix.garvelor.ui.feed.list

internal object PositionIdentity : (Int) -> Int {
    override fun invoke(position: Int): Int = position
}
