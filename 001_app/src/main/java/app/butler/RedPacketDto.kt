package app.butler

import androidx.annotation.Keep
import app.db.migration.DataModel

/**
 * The red packet of a home alert (type 9): the two images its dialog shows.
 */
@Keep
data class RedPacketDto(
    val image1: String? = null,
    val image2: String? = null,
) : DataModel
