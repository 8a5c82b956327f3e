/*
 * Pairs the eligibility flag with contact statistics unchanged, giving the shape
 * ContactHintUpdater destructures.
 */
package com.dordenix.garvelor.ui.feed.list

import app.child.ContactStatistics

class VisibilityPairMapper : suspend (Boolean, ContactStatistics) -> Pair<Boolean, ContactStatistics> {
    override suspend fun invoke(hasEligible: Boolean, state: ContactStatistics): Pair<Boolean, ContactStatistics> {
        return hasEligible to state
    }
}
