package request

import app.db.migration.DataModel

/**
 * One child shown in a list, sent later in a batch by RevealPostWorker.
 */
data class RevealPostItem(
    val enabled: Boolean,
    val childId: Long,
    val parentId: Long,
    val position: Int,
    val recReason: String?,
    val displayType: Int,
    val demandOnly: String?,
    val aiRecallBatchId: String?,
    val aiRecallChildExtra: String?,
    val exposeTime: Long?
) : DataModel
