/*
 * Wraps a DataStore of ButlerInfo together with a ConfigApi. Reads go through butlerInfo, which
 * turns IOException read failures into the default instance. refreshButler pulls fresh values from
 * the API and writes them into the store, while clearButlerInfo resets the stored message.
 */
package app.butler

import android.content.Context
import androidx.datastore.core.DataStore
import app.api.ConfigApi
import app.log.Logger2
import app.profile.ButlerInfo
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

class ButlerContext(val context: Context, val butlerStore: DataStore<ButlerInfo>, val api: ConfigApi) {
    val butlerInfo: Flow<ButlerInfo>
        get() = butlerStore.data
            .catch {
                // Only I/O failures are absorbed by emitting defaults so collectors keep running;
                // any other error is rethrown to the collector.
                if (it is IOException) {
                    Logger2.c("Error reading sort order preferences.", it)
                    emit(ButlerInfo.getDefaultInstance())
                } else {
                    throw it
                }
            }

    suspend fun clearButlerInfo() {
        butlerStore.updateData {
            // clear() resets every field of the stored message to its default.
            it.toBuilder().clear().build()
        }
    }

    suspend fun refreshButler() {
        val infoResp = api.getButlerInfo()
        // A response without data leaves the stored values untouched.
        val info = infoResp.data ?: return
        butlerStore.updateData {
            it.toBuilder()
                .setAdded(info.added)
                .setButlerStrategy(info.butlerStrategy)
                .setPasterShow(info.pasterShow)
                .setLinkUrl(info.linkUrl.orEmpty())
                .build()
        }
    }

}
