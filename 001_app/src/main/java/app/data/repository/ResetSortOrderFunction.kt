/*
 * Returns the default ContactStatistics for any input, dropping all values held by the current
 * one.
 */
package app.data.repository

import app.child.ContactStatistics

class ResetSortOrderFunction : suspend (ContactStatistics) -> ContactStatistics {
    override suspend operator fun invoke(p1: ContactStatistics): ContactStatistics {
        return ContactStatistics.getDefaultInstance()
    }
}
