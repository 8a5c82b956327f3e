/*
 * Describes an account: its numeric id, optional name and avatar, and an optional RemoteNavigation
 * target.
 */
package moment.data

import app.db.migration.DataModel
import com.dordenix.garvelor.data.sys.RemoteNavigation

data class MomentUserInfo(
    val accountId: Long,
    val name: String?,
    val avatar: String?,
    val appJump: RemoteNavigation?,
) : DataModel
