/*
 * Collects every handler's codes, queries the repository once for matching alerts, then lets the
 * first handler that returns a state for its alerts choose the dialog; otherwise the chain moves
 * on.
 */
package app.feed

import app.data.repository.SysRepository
import com.blankj.utilcode.util.LogUtils

internal class CodeGroupHandlerChain(
    private val sysRepository: SysRepository,
    private val handlerChain: List<ButlerCodeBase>,
) : AlertProcessor {

    override suspend fun process(chain: HandlerChain): DialogUiState {
        //汇总 codeList
        val requestCodeList = mutableListOf<Int>().apply { handlerChain.map { addAll(it.codes) } }
        LogUtils.i("请求弹框列表Code:$requestCodeList")
        //传入 codeList 获取结果
        val alert = runCatching { sysRepository.queryAlertByCodeList(requestCodeList) }.getOrNull()
        // A failed query, a null result or an empty list all pass on to the next processor.
        val alertList = alert?.alertList?.takeIf { it.isNotEmpty() } ?: return chain.proceed()
        //遍历关注列表
        handlerChain.forEach { code ->
            alertList.filter { it.type in code.codes }.takeIf { it.isNotEmpty() }?.let {
                // The first non-null state returns at once, so list order sets priority.
                code.fetchCodes(it)?.let { state -> return state }
            }
        }
        return chain.proceed()
    }

}
