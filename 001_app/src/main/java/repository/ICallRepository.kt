/*
 * CallRepository is built by injection and forwards each call unchanged: callClick goes to
 * ChildApi.callClick and addButler to ChildRepository.addButlerTrack, with no caching, retry or
 * error handling of its own.
 */
package repository

import app.api.ChildApi
import app.butler2.AddButlerUseCase
import app.data.repository.ChildRepository
import javax.inject.Inject

/** The chat's calls and butler requests. */
interface ICallRepository {
    suspend fun callClick(childId: Long)
    suspend fun addButler(source: String, push: Boolean)
}

class CallRepository @Inject constructor(
    private val childApi: ChildApi,
    private val childRepository: ChildRepository
) : ICallRepository {
    override suspend fun callClick(childId: Long) {
        childApi.callClick(childId)
    }

    override suspend fun addButler(source: String, push: Boolean) {
        childRepository.addButlerTrack(source, push)
    }
}
