/*
 * Runs suspend blocks one at a time. Each block starts at least minIntervalMillis after the
 * previous one finished, measured on the elapsed-realtime clock.
 */
package app.net

import android.os.SystemClock
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex

class LimitMutex(val minIntervalMillis: Long = 1000) {
    private val mutex = Mutex()
    private var lastUnlockMillis: Long = 0

    suspend fun <T> withLock(block: suspend () -> T): T {
        mutex.lock()
        try {
            val nowMillis = SystemClock.elapsedRealtime()
            val elapsedMillis = nowMillis - lastUnlockMillis
            // Example: with an interval of 1000 and a last unlock 400 ms ago, this waits 600 ms
            // while holding the lock.
            val remainingWait = minIntervalMillis - elapsedMillis
            if (remainingWait > 0) {
                delay(remainingWait)
            }
            return block()
        } finally {
            // Set in finally, so a block that throws still counts as finished and the mutex is
            // released.
            lastUnlockMillis = SystemClock.elapsedRealtime()
            mutex.unlock()
        }
    }
}
