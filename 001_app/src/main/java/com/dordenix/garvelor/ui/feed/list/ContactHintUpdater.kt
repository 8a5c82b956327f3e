/*
 * Shows either the toolbar hint or the banner from a pair of an eligibility flag and contact
 * counts, and writes the count into that view's text. It runs as a suspend function on each UI
 * state.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.core.view.isVisible

import app.child.ContactStatistics
import app.binding.RefreshListBinding5

class ContactHintUpdater(private val binding: RefreshListBinding5) : suspend (Pair<Boolean, ContactStatistics>) -> Unit {
    override suspend fun invoke(uiState: Pair<Boolean, ContactStatistics>) {
        val (hasEligibleContact, contactState) = uiState
        // Toolbar shows only when eligible with a positive ralviNiaCount, and the banner only when
        // not eligible with a positive wantContactCount, so at most one is visible; zero counts
        // hide both.
        binding.toolbar.root.isVisible = hasEligibleContact && contactState.ralviNiaCount > 0
        val showBanner = !hasEligibleContact && contactState.wantContactCount > 0
        binding.banner.root.isVisible = showBanner
        // Text is still written to its view even when a zero count keeps that view hidden.
        if (hasEligibleContact) {
            val text = "建议收藏这${contactState.ralviNiaCount}位相亲对象\n方便后续联系"
            binding.toolbar.firstTextView.text = text
        } else {
            val text = "近期有${contactState.wantContactCount}位条件合适的对象\n开通会员就能联系他们"
            binding.banner.titleText.text = text
        }
    }
}
