package vip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The parents whose VIP label the user switched off on the history cards; each change rebinds
 * the lists that show them.
 */
object VipLabelSource {
    private val switched = mutableSetOf<Long>()
    private val hidden = MutableLiveData<Set<Long>>(emptySet())

    val labels: LiveData<Set<Long>> = hidden

    /** Switches [parentId]'s label off, or back on; the lists see it after [release]. */
    fun toggleVipLabel(parentId: Long) {
        if (!switched.remove(parentId)) switched.add(parentId)
    }

    /** Hands the switched labels to the lists. */
    fun release() {
        hidden.value = switched.toSet()
    }

    fun isHidden(parentId: Long): Boolean = hidden.value?.contains(parentId) == true
}
