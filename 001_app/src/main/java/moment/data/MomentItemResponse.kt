/*
 * Holds one entry: its ids, the account as MomentUserInfo, MomentItem content, an optional scene
 * name, and like/top flags.
 */
package moment.data

import app.db.migration.DataModel
import com.dordenix.garvelor.ui.moments.data.entity.MomentItem

data class MomentItemResponse(
    val id: Long,
    val account: MomentUserInfo,
    val content: List<MomentItem>,
    val contentId: Long,
    val sceneName: String?,
    val allowLike: Boolean,
    val like: Boolean,
    val top: Boolean
) : DataModel
