/*
 * Carries one push message's fields as a Parcelable so it can travel in Intents; type defaults to
 * 0.
 */
package app.push

import android.os.Parcelable
import app.db.migration.DataModel
import kotlinx.parcelize.Parcelize

@Parcelize
class PushPayload(
    val pushType: String?,
    val pushName: String?,
    val payload: String?,
    val destination: String?,
    val type: Int = 0,
) : DataModel, Parcelable
