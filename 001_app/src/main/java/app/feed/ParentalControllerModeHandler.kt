/*
 * Decides whether to show the home parental-control dialog: only on Oppo devices whose stored mode
 * equals the given flag and whose cache is still false.
 */
package app.feed

import app.data.repository.SysRepository
import app.net.DeviceBrand
import kotlinx.coroutines.flow.first

/**
 * 家长管控开启功能
 */
class ParentalControllerModeHandler(
    private val sysRepository: SysRepository,
    private val parentalControllerOn: Boolean
) : AlertProcessor {


    override suspend fun process(chain: HandlerChain): DialogUiState = when {
        //非 oppo ，走 next
        !DeviceBrand.isOppo -> chain.proceed()
        //开关与传入值不一致，走下一个
        sysRepository.observeParentalControllerMode().first() != parentalControllerOn -> chain.proceed()
        //缓存 true ，走下一个
        sysRepository.observeParentalControllerCache().first() -> chain.proceed()
        //缓存 false ，展示弹框
        else -> {
            // The cache is updated before the state is returned, so a later pass that reads it as
            // true goes on to the next processor.
            sysRepository.updateParentalControllerCache()
            DialogUiState.HomeParentalControllerDialogUi
        }
    }

}
