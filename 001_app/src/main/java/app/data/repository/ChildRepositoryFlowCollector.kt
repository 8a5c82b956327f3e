/*
 * Forwards each received VipInfo to the wrapped collector as its vipLevel, keeping arrival order.
 */
package app.data.repository

import app.billing.VipInfo
import kotlinx.coroutines.flow.FlowCollector

class ChildRepositoryFlowCollector(
    private val collector: FlowCollector<Int?>
): FlowCollector<VipInfo> {
    override suspend fun emit(value: VipInfo) {
        collector.emit(value.vipLevel)
    }
}
