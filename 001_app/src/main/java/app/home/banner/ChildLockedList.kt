package app.home.banner

import app.db.migration.CallPriority
import com.dordenix.garvelor.data.track.CallTrackParam

/**
 * A locked list row (seen people, locked children) asks for the right that opens it.
 */
interface ChildLockedList {
    fun onPrivilegeRequired(priority: CallPriority, param: CallTrackParam) {}
}
