package concurrent

import java.util.concurrent.Executor

/**
 * Runs tasks on the executor it is given (the face detector's main-thread executor).
 */
class MainThreadExecutor(private val executor: Executor) : Executor {
    override fun execute(command: Runnable) {
        executor.execute(command)
    }
}
