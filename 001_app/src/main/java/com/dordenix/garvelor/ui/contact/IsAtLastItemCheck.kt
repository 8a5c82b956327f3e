/*
 * Serves as a reusable predicate that tells whether the list's last adapter item is completely
 * visible.
 */
package com.dordenix.garvelor.ui.contact

import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentAnimBinding as ImInputBinding
import com.dordenix.garvelor.ui.contact.im.ImAdapter as MessageAdapter

internal class IsAtLastItemCheck(
    private val binding: ImInputBinding,
    private val adapter: MessageAdapter,
) : () -> Boolean {
    override fun invoke(): Boolean {
        val lm = binding.recyclerView.layoutManager as? LinearLayoutManager
        val lastVisible = lm?.findLastCompletelyVisibleItemPosition()
        // With an empty adapter this is -1, the same as RecyclerView.NO_POSITION, so the check
        // returns true. A layout manager that is not linear gives null, which never equals this
        // value.
        val last = adapter.itemCount - 1
        return lastVisible == last
    }
}
