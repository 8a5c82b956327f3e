/*
 * Shows a PasterBanner as a bottom-bar row whose second text line counts down once per second
 * while the offer is still running. bind logs an exposure event and stores the item for the click
 * handler set up in init. It fills the content and button texts, then either starts a coroutine
 * that collects countDownCouponEnd into secondText or shows the fixed expired text at once.
 * Because the click handler reads the stored item, clicks do nothing until bind has run.
 */
package app.feed.bottombar

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding.StatsRowBinding2
import app.child.PasterBanner
import app.data.repository.SensorsAnalytics
import app.net.UriUtils
import app.widget.recycler.BaseLifeCycleViewHolder
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest

class LowPriceVipBuyBottomBarViewHolder(
    parent: ViewGroup,
    val listener: PasterClickListener,
    val binding: StatsRowBinding2 = StatsRowBinding2.inflate(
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
                // The gate checks the countDown value from bind, not the remaining time on the
                // running timer, so a banner bound with 500 ms is never clickable and one bound
                // with 5000 stays clickable after its timer ends.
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
        binding.thirdText.text=t.content
        binding.firstText.text = t.btnTitle
        val countDown = t.countDown
        if (countDown > 0) {
            // Collection is suspended while the holder's lifecycle is below RESUMED; the job goes
            // to addJob so the base holder keeps track of it.
            addJob(lifecycleScope.launchWhenResumed {
                countDownCouponEnd(countDown)
                    .collectLatest {
                        binding.secondText.text = UriUtils.formatExpireText(it, "优惠已失效", "%s后不可购买")
                    }

            })
        } else {
            binding.secondText.text = "优惠已失效"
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
        // awaitClose keeps the flow open until the collector is cancelled and then stops the
        // timer, so no ticks are sent after that.
        awaitClose { downTimer.cancel() }
    }

}
