/*
 * Batches exposure records for moment responses and hands them to a background upload job.
 * attachItem stores one record per response id and restarts a three-second timer on each call, so
 * a batch goes out only after three seconds with no new items. flush then drains the map, marks
 * the ids as reported so later attachItem calls for them are ignored, and serialises the batch to
 * JSON as input data for a one-off MomentPostWorker request.
 */
package app.moments.data

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.gson.Gson
import com.dordenix.garvelor.ui.moments.MomentViewModel.MomentItem.ResponseItem
import com.dordenix.garvelor.ui.moments.data.MomentPostWorker
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.error.ErrorReporter
import moment.data.PyqExposeInfo

class RevealMomentExpose(private val appContext: Context) {
    private val items = ConcurrentHashMap<Long, PyqExposeInfo>()
    private val reportedIds = Collections.newSetFromMap(ConcurrentHashMap<Long, Boolean>())
    private var pendingJob: Job? = null

    /**
     *  添加一条响应
     */
    fun attachItem(ui: ResponseItem) {
        val id = ui.response.id
        if (!reportedIds.contains(id)) {
            val item = PyqExposeInfo(
                id = ui.response.id,
                contentId = ui.response.contentId,
                position = ui.position,
                sceneName = ui.response.sceneName ?: ""
            )
            // A repeated id before the flush overwrites the earlier entry, so each id appears once
            // per batch, with its latest position.
            items[id] = item
            pendingJob?.cancel()
            pendingJob = GlobalScope.launch {
                delay(3000)
                flush()
                pendingJob = null
            }
        }
    }

    private fun flush() {
        // Keys are snapshotted and then removed one by one, so an item added during the drain is
        // either in this batch or left in the map for the next one.
        val itemsShot = items.keys.toList().mapNotNull { items.remove(it) }
        if (itemsShot.isEmpty()) {
            return
        }
        reportedIds.addAll(itemsShot.map { it.id })
        enqueueUpload(itemsShot)
    }

    private fun enqueueUpload(itemsShot: List<PyqExposeInfo>) {
        if (itemsShot.isEmpty()) {
            return
        }

        try {
            val data = workDataOf(
                WORD_PARAM_DATA to Gson().toJson(itemsShot)
            )
            val workRequest = OneTimeWorkRequest.Builder(MomentPostWorker::class.java)
                .setInputData(data)
                .build()
            WorkManager.getInstance(appContext).enqueue(workRequest)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    companion object {
        private const val WORD_PARAM_DATA = "word_param_data"
    }
}
