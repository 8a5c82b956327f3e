/*
 * Fills a list row from a promotional banner: title, content and button text. It also shows a
 * remaining-time label that counts down when the banner's countdown is positive. Exposure is
 * logged when the holder is built. Clicks log an event and pass the banner bound at that moment to
 * the listener. The countdown is a flow wrapped around a CountDownTimer. It is collected in a job
 * that starts once the lifecycle is resumed and is registered through addJob.
 */
package app.feed.bottombar

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding.StatsBinding
import app.child.PasterBanner
import app.data.repository.SensorsAnalytics
import app.net.UriUtils
import app.widget.recycler.BaseLifeCycleViewHolder
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest

class UpgradeSuperVipBottomBarViewHolder(
    parent: ViewGroup,
    private val listener: PasterClickListener,
    private val binding: StatsBinding = StatsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
) : BaseLifeCycleViewHolder<PasterBanner>(binding.root) {

    /**
     * The exposure event fires once per holder construction, not on each bind.
     */
    init {
        SensorsAnalytics.trackWithPairs("homePatchExpose", "type" to "升级超级会员")
        // A click before the first bind does nothing, because currentPaster is still null then.
        itemView.setOnClickListener { currentPaster?.let {
            SensorsAnalytics.trackWithPairs("homePatchClick", "type" to "升级超级会员")
            listener.onPasterClick(it)
        } }
    }

    private var currentPaster: PasterBanner? = null

    override fun bind(paster: PasterBanner) {
        super.bind(paster)
        currentPaster = paster
        binding.labelFour.text = paster.title
        binding.labelTwo.text = paster.content
        binding.labelOne.text = paster.btnTitle
        val countDown = paster.countDown
        if (countDown > 0) {
            // 显示倒计时
            addJob(lifecycleScope.launchWhenResumed {
                binding.labelThree.visibility = View.VISIBLE
                countDown(countDown).collectLatest { countDown ->
                    binding.labelThree.text = UriUtils.formatExpireText(countDown, "已失效", "仅剩%s")
                }
            })
        } else {
            // Hiding the label for a zero or negative countdown stops a recycled row from showing
            // an earlier banner's timer.
            binding.labelThree.visibility = View.GONE
            // 不显示倒计时
        }
    }

    /**
     * Emits the remaining milliseconds about once per second, then 0. For example, 3500 gives
     * roughly 3500, 2500, 1500, 500 and then 0. awaitClose cancels the timer when collection
     * stops, so ticks do not outlive the collector.
     */
    private fun countDown(millisInfuture: Long): Flow<Long> = callbackFlow {
        val countDown = object : CountDownTimer(millisInfuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                trySend(millisUntilFinished)
            }

            override fun onFinish() {
                trySend(0)
            }
        }.start()
        awaitClose { countDown.cancel() }
    }

    companion object {
    }
}
