package concurrent

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs tasks on the executor it is given (the face detector's main-thread executor), until
 * [shutdown]: tasks handed in or still queued after that are dropped.
 */
class MainThreadExecutor(private val executor: Executor) : Executor {
    private val shutdown = AtomicBoolean()

    override fun execute(command: Runnable) {
        if (shutdown.get()) return
        executor.execute {
            if (!shutdown.get()) command.run()
        }
    }

    fun shutdown() {
        shutdown.set(true)
    }
}
