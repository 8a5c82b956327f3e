/*
 * Wraps a card view so that taps report the child currently shown to a ValueCallback2. A tap on
 * the whole item reports onBindSelected, and a tap on the inner panel's content reports
 * onUnbindSelected. setChild stores the child and passes drawing to the inner UserCardViewHolder,
 * so taps do nothing until it has run once.
 */
package app.home.banner

import android.view.View
import app.binding.ConstraintContainerBinding
import app.child.Child
import app.feed.card.PairListAdapter
import com.bumptech.glide.util.ViewPreloadSizeProvider as Provider2
import app.ui.ViewHelper
import com.bumptech.glide.RequestManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ChildCardHolder2(
    private val itemRoot: View,
    private val requestManager: RequestManager,
    private val provider: Provider2<String>,
    private val listener: ValueCallback2,
    private val binding: ConstraintContainerBinding,
    private val callback: PairListAdapter? = null,
) {
    /**
     * Stays null until setChild runs, so early taps are ignored.
     */
    private var currentChild: Child? = null
    private val childSection: UserCardViewHolder

    init {
        childSection = UserCardViewHolder(
            binding = binding.includedPanel,
            listener = listener,
            externalAdapter = callback,
        )
        itemRoot.setOnClickListener { view ->
            val child = currentChild
            if (child != null) {
                listener.onBindSelected(child)
            }
            // Click tracking runs on every tap, whether or not a child is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        ViewHelper.setDebouncedClickListener(binding.includedPanel.contentBinding.root) {
            val child = currentChild
            if (child != null) {
                listener.onUnbindSelected(child)
            }
        }
    }

    fun setChild(child: Child, highlighted: Boolean) {
        // Stored before binding so that both listeners read the new child.
        currentChild = child

        childSection.bind(requestManager, child, highlighted)
    }
}
