/*
 * Shows a renewal or expiry-deduction banner in a bottom-bar row; isRenewal only picks the type
 * label sent with the exposure and click events. Exposure is tracked once at creation, and row
 * clicks reach the listener only after bind has set paster. When the banner has a positive
 * countDown, bind launches a coroutine that turns a CountDownTimer into a flow and rewrites the
 * countdown text on each tick; the job is handed to addJob from the base holder.
 */
package app.feed.bottombar

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.binding.BarrierTextBinding
import app.child.PasterBanner
import app.data.repository.SensorsAnalytics
import app.net.UriUtils
import app.widget.recycler.BaseLifeCycleViewHolder
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * 待续费 和过期抵扣
 */
class RenewalUpgradeBottomBarViewHolder internal constructor(
    parent: ViewGroup,
    private val listener: PasterClickListener,
    private val isRenewal: Boolean,
    private val binding: BarrierTextBinding = BarrierTextBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : BaseLifeCycleViewHolder<PasterBanner>(binding.root) {

    var paster: PasterBanner? = null
        private set

    private val typeLabel = if (isRenewal) "续费优惠" else "过期抵扣"

    init {
        SensorsAnalytics.trackWithPairs("homePatchExpose", "type" to typeLabel)
        itemView.setOnClickListener {
            paster?.let {
                SensorsAnalytics.trackWithPairs("homePatchClick", "type" to typeLabel)
                listener.onPasterClick(it)
            }
        }
    }

    /**
     * Bridges CountDownTimer callbacks into a flow: each tick sends the remaining milliseconds,
     * onFinish sends 0, and when collection stops awaitClose cancels the timer, so it never
     * outlives its collector.
     */
    private fun startCountDown(remain: Long): Flow<Long> {
        return callbackFlow {
            val timer = object : CountDownTimer(remain, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    trySend(millisUntilFinished)
                }

                override fun onFinish() {
                    trySend(0)
                }
            }
            timer.start()
            awaitClose { timer.cancel() }
        }
    }

    override fun bind(data: PasterBanner) {
        super.bind(data)
        paster = data

        binding.textView4.text = data.title
        binding.textView2.text = data.content
        binding.textView1.text = data.btnTitle

        // countDown is read as milliseconds because it goes straight to CountDownTimer; zero or
        // negative hides the countdown line.
        if (data.countDown > 0) {
            addJob(
                lifecycleScope.launchWhenResumed {
                    binding.textView3.isVisible = true
                    startCountDown(data.countDown).collectLatest { aLong ->
                        val time = UriUtils.formatExpireText(
                            aLong,
                            "%s后失效"
                        )
                        binding.textView3.text = time
                    }
                }
            )
        } else {
            // Needed when a recycled holder's previous banner had a countdown.
            binding.textView3.isVisible = false
        }
    }

}
