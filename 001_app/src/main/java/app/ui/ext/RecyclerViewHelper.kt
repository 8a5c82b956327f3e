/*
 * Ties adapter insertion callbacks to a lifecycle, and also switches off item animations.
 * observeItemRangeInserted passes a shared holder to a LifecycleEventObserver. On ON_RESUME that
 * observer creates and registers an ItemRangeInsertedObserver, which forwards (positionStart,
 * itemCount) to the callback. On any other event it unregisters that observer and empties the
 * holder, so the callback fires only while the owner is resumed.
 */
package app.ui.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

/**
 * RecyclerView 相关的辅助函数
 */
object RecyclerViewHelper {

    /**
     * 禁用 RecyclerView 的动画
     */
    fun RecyclerView.disableAnimations() {
        (itemAnimator as? DefaultItemAnimator)?.apply {
            // Only a DefaultItemAnimator is changed; any other animator, or none, is left as it
            // is. Zero durations plus no change animations make adapter updates apply at once.
            changeDuration = 0
            addDuration = 0
            removeDuration = 0
            moveDuration = 0
            supportsChangeAnimations = false
        }
    }

    /**
     * 监听 RecyclerView.Adapter 的插入事件：在 ON_RESUME 时注册观察者，其他生命周期事件时注销
     *
     * @receiver 需要监听的 RecyclerView.Adapter
     * @param owner 生命周期的 LifecycleOwner
     * @param onItemRangeInserted 在插入事件触发时调用的回调函数
     */
    fun RecyclerView.Adapter<out RecyclerView.ViewHolder>.observeItemRangeInserted(
        owner: LifecycleOwner,
        onItemRangeInserted: (Int, Int) -> Unit
    ) {
        val ref = Ref.ObjectRef<RecyclerView.AdapterDataObserver?>()
        owner.lifecycle.addObserver(LifecycleAdapterObserver(ref, onItemRangeInserted, this))
    }

    private class LifecycleAdapterObserver(
        private val ref: Ref.ObjectRef<RecyclerView.AdapterDataObserver?>,
        private val onItemRangeInserted: (Int, Int) -> Unit,
        private val adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>
    ) : LifecycleEventObserver {

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                ref.element = ItemRangeInsertedObserver(onItemRangeInserted).also {
                    adapter.registerAdapterDataObserver(it)
                }
            } else {
                // Every non-resume event, including ON_CREATE and ON_START, reaches this branch
                // even when the holder is still empty; the let turns those cases into a no-op.
                ref.element?.let { adapter.unregisterAdapterDataObserver(it) }
                ref.element = null
            }
        }
    }

    private class ItemRangeInsertedObserver(private val onInserted: (Int, Int) -> Unit) :
        RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            onInserted(positionStart, itemCount)
        }
    }
}
