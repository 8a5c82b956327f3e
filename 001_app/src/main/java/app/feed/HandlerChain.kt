/*
 * Runs the processors in list order. Each proceed() call advances the shared index, and once every
 * processor has been used it returns NoneUi.
 */
package app.feed

class HandlerChain(private val chain: List<AlertProcessor>) {
    private var index = 0
    suspend fun proceed(): DialogUiState {
        if (index == chain.size) return DialogUiState.NoneUi
        val process = chain[index]
        index++
        return process.process(this)
    }

}
