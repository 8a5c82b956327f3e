/*
 * Holds two flags, autoSend and autoReceive, as a DataModel.
 */
package app.config.remote

import app.db.migration.DataModel

data class SayHelloConfigResponse(
    val autoSend: Boolean,
    val autoReceive: Boolean,
) : DataModel
