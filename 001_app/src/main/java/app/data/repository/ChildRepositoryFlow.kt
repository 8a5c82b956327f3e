/*
 * Exposes the vipLevel of each VipInfo from the source flow as a flow of nullable Int, and nothing
 * runs until it is collected.
 */
package app.data.repository

import app.billing.VipInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChildRepositoryFlow(
    private val source: Flow<VipInfo>
): Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        source.collect(ChildRepositoryFlowCollector(collector))
    }
}
