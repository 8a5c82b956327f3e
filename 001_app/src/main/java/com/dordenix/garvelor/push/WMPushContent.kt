/*
 * Holds a PushPayload that may be null, as a DataModel.
 */
package com.dordenix.garvelor.push

import androidx.annotation.Keep
import app.db.migration.DataModel
import app.push.PushPayload

@Keep
data class WMPushContent(val extra: PushPayload?) : DataModel
