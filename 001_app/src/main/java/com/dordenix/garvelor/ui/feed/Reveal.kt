/*
 * Measures how long each feed item stays on screen and reports the keys of items seen for at least
 * 2 seconds to the server in batches through WorkManager. attach and detach record times in items;
 * detach and postPending pick items not yet posted and pass them to enqueuePost. enqueuePost
 * schedules a PostWorker and records the keys in postedIds, which the main-thread listener may
 * change again.
 */
package com.dordenix.garvelor.ui.feed

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.Operation
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import logging.Logger2 as Logger
import app.main.core.api.ApiService
import app.main.core.util.RetrofitDelegate
import retrofit2.Retrofit
import java.util.concurrent.Executor

class Reveal(private val appContext: Context) {
    /**
     * One entry per key; attaching a key again replaces its entry and resets detachTime to 0,
     * which means still attached.
     */
    val items = mutableMapOf<Long, Item>()
    /**
     * Both selectors skip these keys, so a key is sent only once unless its enqueue fails.
     */
    val postedIds = mutableListOf<Long>()

    data class Item(
        val key: Long,
        val position: Int,
        val attachTime: Long,
        val detachTime: Long
    )

    class PostWorker(appContext: Context, private val params: WorkerParameters) :
        CoroutineWorker(appContext, params) {
        private val retrofit: Retrofit by RetrofitDelegate()
        private val apiService: ApiService by lazy {
            retrofit.create(ApiService::class.java)
        }

        // Returns success whenever reportCard does not throw, even when it returns false; a
        // missing "ids" input makes the !! throw and ends in failure.
        override suspend fun doWork(): Result {
            try {
                val ids = params.inputData.getLongArray("ids")!!
                reportCard(ids)
                return Result.success()
            } catch (e: Exception) {
                // the report is dropped and the work is marked as failed
            }
            return Result.failure()
        }

        private suspend fun reportCard(ids: LongArray): Boolean {
            return if (ids.isEmpty()) {
                false
            } else {
                // Keys are sent as one comma-separated string, so [3, 7] becomes "3,7".
                apiService.reportCard(ids.joinToString(",")).ok()
            }
        }
    }

    fun attach(position: Int, key: Long) {
        items[key] = Item(key, position, System.currentTimeMillis(), 0L)
    }

    fun detach(position: Int, key: Long) {
        items[key]?.let {
            items[key] = it.copy(detachTime = System.currentTimeMillis())
            val waitingIds = mutableListOf<Long>()
            // an item counts as read once it stayed attached for at least 2 seconds
            val hasRead = items.values.filter { item ->
                !postedIds.contains(item.key) && item.detachTime - item.attachTime >= 2000
            }
            // For example, 6 read items with 0 posted gives 6, so all 6 keys are queued; 6 read
            // with 2 posted gives 4, so nothing is sent.
            if (hasRead.size - postedIds.size >= 5) {
                hasRead.forEach { item ->
                    waitingIds.add(item.key)
                }
                enqueuePost(waitingIds)
            }
        }
    }

    fun postPending(current: Int) {
        // -1 means there is no current position, so nothing is flushed.
        if (current == -1) return

        val waitingIds = mutableListOf<Long>()
        val queue = items.values.filter { item ->
            !postedIds.contains(item.key)
        }
        // While an item is still attached its detachTime is 0, so the first difference is negative
        // and only the second check can match.
        queue.forEach { item ->
            if (item.detachTime - item.attachTime >= 2000) {
                waitingIds.add(item.key)
                return@forEach
            }
            // still attached for at least 2 seconds and not above the current position
            if (item.detachTime == 0L
                && System.currentTimeMillis() - item.attachTime >= 2000
                && item.position >= current
            ) {
                waitingIds.add(item.key)
            }
        }
        enqueuePost(waitingIds)
    }

    private fun enqueuePost(waitingIds: List<Long>) {
        // An empty list creates no request and leaves postedIds unchanged.
        if (waitingIds.isEmpty()) return
        val data = Data.Builder()
            .putLongArray("ids", waitingIds.toLongArray())
            .build()
        val request = OneTimeWorkRequest.Builder(PostWorker::class.java)
            .setInputData(data)
            .build()
        val operation = WorkManager.getInstance(appContext).enqueue(request)
        // Ids are marked posted right away so later batches skip them; if WorkManager does not
        // record the request they are removed again and stay eligible for a later batch.
        postedIds.addAll(waitingIds)
        val result = operation.result
        // The listener runs on the main looper, so failed keys are removed on the main thread.
        result.addListener({
            try {
                if (result.get() is Operation.State.SUCCESS) {
                    Logger.e("Reveal post =  $waitingIds")
                } else {
                    postedIds.removeAll(waitingIds)
                }
            } catch (e: Exception) {
                postedIds.removeAll(waitingIds)
            }
        }, Executor { command -> Handler(Looper.getMainLooper()).post(command) })
    }
}
