/*
 * Gives each RecyclerView view holder its own lifecycle, driven by its item view being attached to
 * and detached from a window. Creation puts the holder in CREATED, and attaching moves it to
 * STARTED. Once started, it observes the view tree's lifecycle owner and resumes or pauses along
 * with it. Detaching stops and destroys the lifecycle, so a later attach swaps in a fresh
 * registry, calls onReattach and rebinds the last data. bind records the data and cancels every
 * job registered through addJob.
 */
package app.widget.recycler

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import kotlinx.coroutines.Job

open class BaseLifeCycleViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView),
    LifecycleOwner {
    private var registry: LifecycleRegistry

    override val lifecycle: Lifecycle
        get() = registry

    init {
        registry = LifecycleRegistry(this)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        // Mirrors the host: RESUMED or above resumes the holder and anything lower pauses it,
        // while events that arrive after the registry is DESTROYED are skipped.
        val lifecycleObserver = LifecycleEventObserver { owner, event ->
            if (registry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                val owner0 = owner.lifecycle
                registry.handleLifecycleEvent(
                    if (owner0.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        Lifecycle.Event.ON_RESUME
                    } else {
                        Lifecycle.Event.ON_PAUSE
                    }
                )
            }
        }
        itemView.addOnAttachStateChangeListener(AttachStateListener(itemView, lifecycleObserver))
    }

    private inner class AttachStateListener(
        private val view: View,
        private val observer: LifecycleEventObserver
    ) :
        View.OnAttachStateChangeListener {
        private var owner: LifecycleOwner? = null

        override fun onViewAttachedToWindow(v: View) {
            if (registry.currentState == Lifecycle.State.DESTROYED) {
                // A registry cannot leave DESTROYED, so a new one is built; lifecycle reads this
                // field on each access, so later callers see the replacement.
                registry = LifecycleRegistry(this@BaseLifeCycleViewHolder)
                registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
                onReattach()
            }
            registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            // Runs in this holder's own scope, so the host observer is added only once STARTED and
            // is dropped if this lifecycle is destroyed first.
            lifecycleScope.launchWhenStarted {
                val owner = view.findViewTreeLifecycleOwner() ?: return@launchWhenStarted
                this@AttachStateListener.owner = owner
                this@AttachStateListener.owner?.lifecycle?.addObserver(observer)
            }
            // Replaying the last item on every attach also cancels jobs left from the previous
            // attach.
            data?.let { bind(it) }
        }

        override fun onViewDetachedFromWindow(v: View) {
            owner?.lifecycle?.removeObserver(observer)
            owner = null
            // DESTROYED set here is what makes the next attach create a fresh registry.
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        }
    }

    open fun onReattach() {}

    private var data: T? = null

    private val jobs = Collections.synchronizedList(mutableListOf<Job>())
    fun addJob(job: Job) {
        jobs.add(job)
    }

    /**
     * Overrides that skip super leave data unset and leave earlier jobs running.
     */
    open fun bind(item: T) {
        data = item
        jobs.forEach {
            if (it.isActive) {
                it.cancel()
            }
        }
        jobs.clear()
    }
}
