/*
 * Guards state restoration of this subtree. Before restoring, it records every key in the
 * container. If restoring throws, those entries are removed and the exception is swallowed, so the
 * views keep their default state.
 */
package com.dordenix.garvelor.ui.widget.viewpager2

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.widget.FrameLayout

/**
 * 用FrameLayout封装一层，恢复状态抛出异常时移除容器中已保存的状态
 */
class ViewPager2OutWrapper(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {


    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
        val ids = mutableListOf<Int>()
        if (container != null) {
            for (i in 0 until container.size()) {
                val key = container.keyAt(i)
                val state = container.valueAt(i)
                ids.add(key)
            }
        }
        try {
            super.dispatchRestoreInstanceState(container)
        } catch (e: Exception) {
            // Removes every recorded key, not only the one that failed.
            ids.forEach { id ->
                container?.remove(id)
            }
        }
    }
}
