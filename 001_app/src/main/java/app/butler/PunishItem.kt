/*
 * Holds one penalty record as a DataModel: its id and type, day count, start and end times,
 * optional texts, and an optional navigation target.
 */
package app.butler

import app.db.migration.DataModel
import com.dordenix.garvelor.data.sys.RemoteNavigation

data class PunishItem(
    val penaltyDays: Int,
    val penaltyDesc: String?,
    val penaltyEndTime: Long,
    val penaltyId: Long,
    val penaltyStartTime: Long,
    val penaltyType: Int,
    val reasonDesc: String?,
    val oprate: String?,
    val buttonText: String?,
    val routing: RemoteNavigation?
) : DataModel
