/*
 * Background work that reads a JSON list of expose entries from its input data, parses it with
 * Gson and sends it through MomentApi. The API comes lazily from the application's Hilt graph via
 * an entry point, so the lookup happens on first use inside doWork. Any exception, parse errors
 * included, ends the work as failed, which WorkManager does not retry.
 */
package com.dordenix.garvelor.ui.moments.data

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.moments.data.MomentApi
import com.google.gson.Gson
import dagger.hilt.android.EntryPointAccessors
import moment.data.MomentExposeRequest
import moment.data.PyqExposeInfo
import java.lang.reflect.Type

class MomentPostWorker(
    private val appContext: Context,
    private val params: WorkerParameters
) : CoroutineWorker(appContext, params) {
    private val postListType: Type = MomentPostTypeToken().type

    private val repository by lazy {
        EntryPointAccessors.fromApplication(appContext, RepositoryProvider::class.java).getRepository()
    }

    interface RepositoryProvider {
        fun getRepository(): MomentApi
    }

    override suspend fun doWork(): Result {
        return try {
            val url = params.inputData.getString(KEY_DATA)
            val request = Gson().fromJson<List<PyqExposeInfo>>(url, postListType)
            repository.expose(MomentExposeRequest(request))
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }

    companion object {
        /**
         * Callers must put the JSON list under this input-data key.
         */
        const val KEY_DATA = "word_param_data"
    }
}
