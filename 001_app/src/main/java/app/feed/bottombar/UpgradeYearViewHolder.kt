/*
 * Renders a banner paster in a lifecycle-aware row and, for a positive countDown, shows a live
 * label driven by a CountDownTimer wrapped in a Flow. bind stores the paster, fills the texts and
 * registers the countdown coroutine through addJob; clicks reach the PasterClickListener only once
 * a paster is bound.
 */
package app.feed.bottombar

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding.TableRowBinding
import app.child.PasterBanner
import app.data.repository.SensorsAnalytics
import app.net.UriUtils
import app.widget.recycler.BaseLifeCycleViewHolder
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * @desc : 升级年费会员
 */
class UpgradeYearViewHolder(
    parent: ViewGroup,
    private val listener: PasterClickListener,
    private val binding: TableRowBinding = TableRowBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : BaseLifeCycleViewHolder<PasterBanner>(binding.root) {
    private var t: PasterBanner? = null

    init {
        SensorsAnalytics.trackWithPairs("homePatchExpose", "type" to "升级年费会员")
        itemView.setOnClickListener {
            t?.let {
                // Checks the paster's original countDown, not the time left: a paster with 999
                // shows a countdown but never accepts clicks, while 5000 stays clickable after the
                // label reaches zero.
                if (it.countDown >= 1000) {
                    SensorsAnalytics.trackWithPairs("homePatchClick", "type" to "升级年费会员")
                    listener.onPasterClick(it)
                }
            }
        }
    }

    override fun bind(paster: PasterBanner) {
        super.bind(paster)
        t = paster
        binding.rowText.text = paster.title
        binding.infoText.text = paster.content
        binding.actionView.text = paster.btnTitle
        // A zero or negative countDown hides the label; this branch matters because a reused
        // holder may still show the label from an earlier paster.
        paster.countDown.takeIf { it > 0 }?.let {
            addJob(
                lifecycleScope.launchWhenResumed {
                    binding.textView.visibility = View.VISIBLE
                    it.countDown().collectLatest {
                        binding.textView.text = UriUtils.formatExpireText(it, "已失效", "仅剩%s")
                    }
                }
            )
        } ?: run { binding.textView.visibility = View.GONE }
    }

    // Emits the remaining millis once per second, then 0 when the timer finishes
    private fun Long.countDown(): Flow<Long> = callbackFlow {
        // awaitClose keeps the flow open and cancels the timer when the collecting coroutine
        // stops, so no tick outlives the job.
        object : CountDownTimer(this@countDown, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                trySend(millisUntilFinished)
            }

            override fun onFinish() {
                trySend(0)
            }
        }.start().also { awaitClose { it.cancel() } }
    }

    companion object
}
