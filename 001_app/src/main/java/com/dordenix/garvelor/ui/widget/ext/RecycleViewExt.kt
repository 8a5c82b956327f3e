/*
 * Helpers for RecyclerView that turn off default item animations and tie an insertion callback to
 * a lifecycle. The lifecycle helper builds a new RangeInsertedObserver on each ON_RESUME. It keeps
 * it in a captured variable so that any later event unregisters that exact instance.
 */
package com.dordenix.garvelor.ui.widget.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

object RecycleViewExt {

    /** Sets a list up as the history pages want it: updates without item animations. */
    fun configure(recyclerView: RecyclerView) = recyclerView.disableItemAnimations()

    fun RecyclerView.disableItemAnimations() {
        (itemAnimator as? DefaultItemAnimator)?.apply {
            // This only takes effect when the current animator is a DefaultItemAnimator; any other
            // animator, or none, is left untouched.
            changeDuration = 0
            addDuration = 0
            removeDuration = 0
            moveDuration = 0
            // Zero durations alone still let change updates run through the change animation path;
            // this turns that path off.
            supportsChangeAnimations = false
        }
    }

    /**
     * Registers the insertion callback while the owner is resumed and removes it on any other lifecycle event.
     */
    fun RecyclerView.Adapter<out RecyclerView.ViewHolder>.registerAdapterDataObserverWithLifecycle(
        owner: LifecycleOwner,
        onItemRangeInserted: (positionStart: Int, itemCount: Int) -> Unit
    ) {
        val adapter = this
        // Shared across events. A pause followed by a stop unregisters once, because the first one
        // clears it.
        var observer: RecyclerView.AdapterDataObserver? = null
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        val newObserver = RangeInsertedObserver(onItemRangeInserted)
                        observer = newObserver
                        adapter.registerAdapterDataObserver(newObserver)
                    }
                    else -> {
                        observer?.also {
                            adapter.unregisterAdapterDataObserver(it)
                        }
                        observer = null
                    }
                }
            }
        })
    }
}
