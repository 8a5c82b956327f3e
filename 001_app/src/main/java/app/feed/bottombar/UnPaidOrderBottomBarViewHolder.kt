/*
 * Shows an unpaid-order banner in a bottom-bar row. Only the firstText button reacts to taps, not
 * the whole row, and a tap after bind sends two events before calling the listener. Exposure is
 * tracked once at creation. bind re-shows the root, fills the texts and, for a positive countDown,
 * runs a lifecycle-bound countdown whose job goes to addJob. That countdown writes the remaining
 * time as an elapsed-time clock on each tick.
 */
package app.feed.bottombar

import android.os.CountDownTimer
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.binding.BarrierTextLayoutBinding
import app.child.PasterBanner
import app.data.repository.SensorsAnalytics
import app.widget.recycler.BaseLifeCycleViewHolder
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest

class UnPaidOrderBottomBarViewHolder internal constructor(
    parent: ViewGroup,
    private val listener: PasterClickListener,
    private val binding: BarrierTextLayoutBinding = BarrierTextLayoutBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : BaseLifeCycleViewHolder<PasterBanner>(binding.root) {

    var paster: PasterBanner? = null
        private set

    init {
        SensorsAnalytics.trackWithPairs("homePatchExpose", "type" to "未支付订单")
        binding.firstText.setOnClickListener {
            paster?.let {
                SensorsAnalytics.trackWithPairs("homePatchClick", "type" to "未支付订单")
                SensorsAnalytics.trackWithPairs(
                    "strikeRemind",
                    "clickType" to "goPay"
                )
                listener.onPasterClick(it)
            }
        }
    }

    /**
     * Turns CountDownTimer callbacks into a flow: ticks send the remaining milliseconds, finish
     * sends 0, and closing the flow cancels the timer through awaitClose.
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

        // Forced visible on every bind, so a recycled view that was hidden earlier shows again.
        binding.root.isVisible = true

        binding.fourthText.text = data.title
        binding.secondText.text = data.content
        binding.firstText.text = data.btnTitle
        if (data.countDown > 0) {
            addJob(
                lifecycleScope.launchWhenResumed {
                    binding.thirdText.isVisible = true
                    startCountDown(data.countDown).collectLatest { aLong ->
                        val time = DateUtils.formatElapsedTime(aLong / 1000)
                        binding.thirdText.text = time
                    }
                }
            )
        } else {
            // Hides a countdown left over from an earlier bind of this holder.
            binding.thirdText.isVisible = false
        }
    }

    companion object
}
