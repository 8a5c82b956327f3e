/*
 * Shows a PasterBanner as a bottom-bar row with a title, body and action text, plus a description
 * line that counts down once per second. bind logs an exposure event, stores the item for the
 * click handler from init and fills the three fixed texts. If countDown is positive, it makes the
 * description visible and starts a coroutine that rewrites it on every value from
 * countDownCouponEnd. Otherwise the description is hidden, so no expired text is shown for this
 * layout.
 */
package app.feed.bottombar

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding.HeaderBodyFooterBinding
import app.child.PasterBanner
import app.data.repository.SensorsAnalytics
import app.net.UriUtils
import app.widget.recycler.BaseLifeCycleViewHolder
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest

class LowPriceVipUpgradeBottomBarViewHolder(
    parent: ViewGroup,
    val listener: PasterClickListener,
    val binding: HeaderBodyFooterBinding = HeaderBodyFooterBinding.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    )

) :
    BaseLifeCycleViewHolder<PasterBanner>(binding.root) {
    private var item: PasterBanner? = null
    init {
        itemView.setOnClickListener {
            item?.let {
                // Only banners bound with at least 1000 ms of countDown react to clicks; the
                // running timer does not change this value.
                if (it.countDown >= 1000L) {
                    SensorsAnalytics.trackWithPairs(
                        "homePatchClick",
                        "type" to it.trackType
                    )
                    listener.onClick(it)
                }
            }
        }
    }

    override fun bind(t: PasterBanner) {
        super.bind(t)
        SensorsAnalytics.trackWithPairs(
            "homePatchExpose",
            "type" to t.trackType
        )
        item = t
        binding.titleText.text = t.title
        binding.bodyText.text=t.content
        binding.actionText.text = t.btnTitle
        val countDown = t.countDown
        if (countDown > 0) {
            // Visibility is set in both branches, so a recycled holder never keeps a description
            // that was hidden or shown for an earlier item.
            binding.descriptionText.visibility = View.VISIBLE
            // Collection pauses while the lifecycle is below RESUMED, and collectLatest drops work
            // on an older tick when a newer one arrives.
            addJob(lifecycleScope.launchWhenResumed {
                countDownCouponEnd(countDown)
                    .collectLatest {
                        binding.descriptionText.text = UriUtils.formatExpireText(it, "优惠已失效", "%s后不可购买")
                    }
            })
        } else {
            binding.descriptionText.visibility = View.GONE
        }
    }

    // Emits the remaining milliseconds once per second, then 0 when the timer finishes.
    private fun countDownCouponEnd(time: Long): Flow<Long> = callbackFlow {
        val downTimer = object : CountDownTimer(time, 1 * 1000L) {
            override fun onFinish() {
                trySend(0)
            }

            override fun onTick(millisUntilFinished: Long) {
                trySend(millisUntilFinished)
            }
        }
        downTimer.start()
        // Cancelling the timer when the flow closes stops the onTick and onFinish sends.
        awaitClose { downTimer.cancel() }
    }

}
