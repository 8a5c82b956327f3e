/*
 * Adapts a lambda to an adapter observer and forwards only range insertions; other adapter
 * callbacks are not overridden.
 */
package com.dordenix.garvelor.ui.widget.ext

import androidx.recyclerview.widget.RecyclerView

internal class RangeInsertedObserver(
    private val onItemRangeInserted: (positionStart: Int, itemCount: Int) -> Unit) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        onItemRangeInserted.invoke(positionStart, itemCount)
    }
}
