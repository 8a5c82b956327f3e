/*
 * Turns a child id into a stream of profile and error pairs: the child is observed from the
 * repository while a card-view report runs once, and each profile update is paired with that
 * report's outcome.
 */
package com.dordenix.garvelor.ui.feed.detail

import com.dordenix.soda.net.ServerException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import model.ChildProfile

class SpecialFlatMapLatest(private val model: ChildDetailViewModel) {
    suspend operator fun FlowCollector<Pair<ChildProfile?, ServerException?>>.invoke(value: Long) {
        val childId = value
        // combine emits only after both flows have emitted, so no pair is sent until the report
        // succeeds or fails; later child updates reuse that same error value.
        emitAll(
            kotlinx.coroutines.flow.combine(
                flow = model.childRepository.observeChild(childId),
                flow2 = flow {
                    // Reports the card view once and emits the server error, if any
                    emit(
                        kotlin.runCatching {
                            val reason = if (model.trackParam?.isFromHome() == true) {
                                model.childRepository.fetchReason(childId)
                            } else {
                                null
                            }
                            // A failure here or in fetchReason ends the block; only a
                            // ServerException survives the cast, and any other error becomes null.
                            model.childRepository.reportCardTrack(
                                childId, null, model.trackParam?.cardSection, reason
                            )
                        }.exceptionOrNull() as? ServerException
                    )
                }
            ) { a, b -> a to b }
        )
    }
}
