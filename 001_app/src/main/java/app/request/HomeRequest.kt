/*
 * Request body with two private flags, each annotated as limited to 1 or 2.
 */
package app.request

import androidx.annotation.IntRange
import app.db.migration.DataModel

data class HomeRequest(
    @IntRange(from = 1, to = 2) private val installedWechat: Int,
    @IntRange(from = 1, to = 2) private val openNotify: Int
) : DataModel
