/*
 * Renders a coupon-expiry banner row with a live countdown label and forwards some row clicks to
 * the listener. bind sets the three texts. For a positive countDown it adds a job in the holder's
 * lifecycleScope that shows the countdown label and collects countDownCouponEnd, rewriting the
 * label through UriUtils.formatExpireText on each emission. A zero or negative countDown hides the
 * label instead. The timer runs inside a callbackFlow and is cancelled when the collecting
 * coroutine ends.
 */
package app.feed.bottombar

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding.BarrierLabelsBinding
import app.child.PasterBanner
import app.data.repository.SensorsAnalytics
import app.net.UriUtils
import app.widget.recycler.BaseLifeCycleViewHolder
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest

class CouponExpireBottomBarViewHolder(parent: ViewGroup, private val listener: PasterClickListener,
    private val binding: BarrierLabelsBinding = BarrierLabelsBinding.inflate(LayoutInflater.from(parent.context),parent,false)
): BaseLifeCycleViewHolder<PasterBanner>(binding.root) {
    private var item: PasterBanner? = null

    init {
        SensorsAnalytics.trackWithPairs("homePatchExpose", "type" to "优惠券即将过期")
        itemView.setOnClickListener {
            item?.apply {
                // This reads the banner's original countDown, not the ticking value. A banner
                // bound with 500 shows the countdown but ignores clicks, while one bound with 1000
                // or more accepts them.
                if (countDown >= 1000L) {
                    SensorsAnalytics.trackWithPairs("homePatchClick", "type" to "优惠券即将过期")
                    listener.onPasterClick(this)
                }
            }
        }
    }

    override fun bind(paster: PasterBanner) {
        super.bind(paster)
        this.item = paster
        binding.resultLabel.text = paster.title
        binding.discardLabel.text = paster.content
        binding.descriptionLabel.text = paster.btnTitle
        val countDown = paster.countDown
        if (countDown > 0){
            // The block starts only once the lifecycle reaches RESUMED.
            addJob(lifecycleScope.launchWhenResumed {
                binding.inputLabel.visibility = View.VISIBLE
                SensorsAnalytics.track("expireExposed")
                // With collectLatest, a newer emission cancels any label update still in progress
                // for an older one.
                countDownCouponEnd(countDown).collectLatest { time ->
                    binding.inputLabel.text = UriUtils.formatExpireText(time,"已失效","仅剩%s")
                }
            })
        }else {
            binding.inputLabel.visibility = View.GONE
        }
    }

    // Emits the remaining milliseconds once per second, then 0 when the timer finishes.
    fun countDownCouponEnd(millisInFuture:Long): Flow<Long> = callbackFlow {
        val timer = object : CountDownTimer(millisInFuture, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                trySend(millisUntilFinished)
            }

            override fun onFinish() {
                trySend(0L)
            }
        }.start()
        // awaitClose keeps the flow open until the collector is cancelled, then stops the timer so
        // it stops sending.
        awaitClose { timer.cancel() }
    }

}
