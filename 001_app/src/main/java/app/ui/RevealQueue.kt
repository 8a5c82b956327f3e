/*
 * Batches exposure tracking records and hands them to a background worker. queueReveal stores one
 * record per display type and child, then schedules a flush on a main-looper handler. The flush
 * runs at once when ten unsent records are waiting, otherwise three seconds after the latest call.
 * flush gathers every record whose key is not yet marked sent and marks it. startWorker then
 * serializes the batch to JSON as the input of a one-time WorkManager request.
 */
package app.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.child.Child
import app.child.ChildAppend
import app.net.CommonUtils
import request.RevealPostItem as RevealRequest
import app.error.ErrorReporter
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.dordenix.garvelor.data.repositories.RevealPostWorker

/**
 *
 * 延迟发送打点队列
 * */

class RevealQueue(private val appContext: Context) {

    /**
     * Keyed by "type-childId"; queueing the same pair again replaces the stored record.
     */
    private val items = mutableMapOf<String, Item>()
    /**
     * Keys already handed to a worker; later flushes skip records with these keys, even when they
     * were replaced.
     */
    private val sendKeys = mutableListOf<String>()
    private val gson: Gson = CommonUtils.buildGson().create()
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            flush()
        }
    }

    fun queueReveal(
        position: Int,
        child: Child,
        type: Int,
        withDemandMatch: Boolean = false,
        append: ChildAppend.HomeRecallAppend? = null,
        exposeTime: Long? = null,
    ) {
        // Last two characters of the birth year, so "1998" becomes "98"; used only in the log
        // line.
        val birth: String = child.yearOfBirth?.let {
            if (it.length > 2) it.substring(it.length - 2) else it
        } ?: ""
        LogUtils.i("曝光打点:${position}-${type}-${birth}-${child.mobile}-${child.parentId}-${append}")
        // Dropping any pending flush restarts the three-second wait, so a steady stream of calls
        // below the limit keeps delaying the send.
        handler.removeCallbacksAndMessages(null)
        val item = Item(
            "$type-${child.childId}",
            position,
            child.run {
                RevealRequest(
                    enabled = !info.isNullOrEmpty(),
                    childId = childId,
                    parentId = parentId,
                    position = position,
                    recReason = recReason,
                    displayType = type,
                    demandOnly = if (withDemandMatch) demandMatch?.toJson() else null,
                    aiRecallBatchId = append?.homeRecallId,
                    aiRecallChildExtra = append?.homeAiHitExtra,
                    exposeTime = exposeTime
                )
            }
        )
        items[item.key] = item
        val rem = items.values.filter { !sendKeys.contains(it.key) }
        // With MAX_SIZE 10, the tenth unsent record triggers an immediate flush instead of
        // waiting.
        if (rem.size >= MAX_SIZE) {
            handler.sendEmptyMessage(-1)
        } else if (rem.isNotEmpty()) {
            handler.sendEmptyMessageDelayed(-1, 3000)
        }
    }

    fun flush() {
        val rem = items.values.filter { !sendKeys.contains(it.key) }
        val list = mutableListOf<RevealRequest>()
        rem.forEach {
            list.add(it.child)
            sendKeys.add(it.key)
        }
        startWorker(list)
    }

    private fun startWorker(list: List<RevealRequest>) {
        // An empty batch enqueues no work.
        if(list.isEmpty()) return
        try {
            val worker = with(
                OneTimeWorkRequestBuilder<RevealPostWorker>()
            ) {
                val data = Data.Builder()
                    .put("word_param_data", gson.toJson(list))
                    .build()
                setInputData(data)
            }.build()
            WorkManager.getInstance(appContext).enqueue(worker)
        } catch (e: Exception) {
            ErrorReporter.reportError(e)
        }
    }

    private companion object {
        private const val MAX_SIZE = 10
    }

    private data class Item(
        val key: String,
        val position: Int,
        val child: RevealRequest,
    )
}
