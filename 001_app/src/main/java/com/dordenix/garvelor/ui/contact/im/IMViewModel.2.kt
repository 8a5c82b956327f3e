package com.dordenix.garvelor.ui.contact.im

import android.content.Context
import android.os.CountDownTimer
import android.os.Vibrator
import data.IIMRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlin.math.max

class IMViewModel (
    private val imRepository: IIMRepository,

    ) {
    private var countDownTimer: CountDownTimer? = null

    private val cancelCountdownTimer = {
        countDownTimer?.cancel()
    }

    /**
     * 录音倒计时
     */
    private class RecordCountdownTimer(
        private val appContext: Context, private val producer: ProducerScope<String?>
    ) : CountDownTimer(119700L, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // In the last 11 seconds of the 119.7 s window, the label switches from elapsed time
            // to a stop warning. The phone vibrates for 3 s once, when 10 s remain.
            if (millisUntilFinished <= 1000 * 11) {
                val second = millisUntilFinished / 1000
                if (second == 10L) {
                    (appContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(
                        3000
                    )
                }
                // max stops the final tick from showing 0. For example, 800 ms left gives 0 and
                // shows "1秒".
                producer.trySend("${max(1L, second)}秒后将停止录音")
            } else {
                // Elapsed whole seconds: 118700 ms left gives 1, which shows "1s". At the start
                // this is 0, so nothing is sent.
                val timeSecond = (119700L - millisUntilFinished) / 1000
                if (timeSecond > 0) {
                    producer.trySend("${timeSecond}s")
                }
            }
        }

        override fun onFinish() {
            producer.trySend(null)
        }

    }
    private suspend fun initChildAndMessageListFetch(): List<Any?> {
        return coroutineScope {
            // The four loads run concurrently. If one throws, the others are cancelled and the
            // error propagates. Results keep the listed order.
            awaitAll(
                async {
                    initChildInfo()
                },
                async {
                    initMessageList()
                },
                async {
                    getParentId()
                },
                async {
                    initButler()
                },
            )
        }
    }

    private suspend fun CoroutineScope.refreshCoroutine(needInvoke:() -> Boolean) {
        awaitAll(
            async {
                val pageData = uiStateFlowOf.value
                if (pageData is IMUiState.IMPageData) {
                    loadNewMessage(pageData,needInvoke())
                }
            },
            async { imRepository.queryUnReadNumber() }
        )
        // This waits only after both tasks finish, so each call takes at least five seconds.
        delay(1000 * 5)

    }
}
