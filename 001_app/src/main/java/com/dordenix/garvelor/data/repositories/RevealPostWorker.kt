/*
 * Background WorkManager job that sends a batch of posts to ChildApi.revealPosts. The batch
 * arrives as a JSON string under "word_param_data" in the work input. It is parsed into a list of
 * RevealPostItem with a Gson built by CommonUtils. The API itself is looked up from the
 * application's Hilt components only when doWork first needs it.
 */
package com.dordenix.garvelor.data.repositories

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.api.ChildApi
import app.net.CommonUtils
import request.RevealPostItem
import com.google.gson.Gson
import dagger.hilt.android.EntryPointAccessors
import java.lang.reflect.Type
import com.google.gson.reflect.TypeToken

@StabilityInferred(parameters = 0)
class RevealPostWorker(private val context: Context, private val workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    private val gson: Gson = CommonUtils.buildGson().create()
    private val listType: Type = object : TypeToken<List<RevealPostItem>>() {}.type

    private val repository: ChildApi by lazy {
        EntryPointAccessors.fromApplication(context, RepositoryProvider::class.java).repository2
    }

    interface RepositoryProvider {
        val repository2: ChildApi
    }

    override suspend fun doWork(): Result {
        // Any exception ends in failure rather than retry. This includes the null list that Gson
        // returns when the input string is absent.
        return try {
            val inputData = workerParams.inputData.getString("word_param_data")
            val itemList = gson.fromJson<List<RevealPostItem>>(inputData, listType)
            repository.revealPosts(itemList!!)
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }

    companion object
}
