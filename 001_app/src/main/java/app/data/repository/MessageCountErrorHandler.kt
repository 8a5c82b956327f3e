/*
 * Handles failures of a ContactStatistics flow: an IOException is logged and replaced by one
 * default ContactStatistics, so collectors still get a value, while any other throwable is
 * rethrown.
 */
package app.data.repository

import app.child.ContactStatistics
import app.log.Logger2
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

class MessageCountErrorHandler: suspend (FlowCollector<ContactStatistics>, Throwable) -> Unit {
    override suspend operator fun invoke(p1: FlowCollector<ContactStatistics>, p2: Throwable) {
        if (p2 is IOException) {
            Logger2.error("Error reading sort order preferences.", p2)
            p1.emit(ContactStatistics.getDefaultInstance())
        } else {
            throw p2
        }
    }
}
