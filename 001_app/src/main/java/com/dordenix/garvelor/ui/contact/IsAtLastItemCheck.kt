package com.dordenix.garvelor.ui.contact

import androidx.recyclerview.widget.LinearLayoutManager
import databinding.ImInputBinding

internal class IsAtLastItemCheck(
    private val binding: ImInputBinding,
    private val adapter: MessageAdapter,
) : () -> Boolean {
    /**
     * With an empty list both sides are -1, so true; a non-linear layout manager gives null, so
     * false.
     */
    override fun invoke(): Boolean {
        val lm = binding.recycler.layoutManager as? LinearLayoutManager
        val lastVisible = lm?.findLastCompletelyVisibleItemPosition()
        val last = adapter.itemCount - 1
        return lastVisible == last
    }
}
