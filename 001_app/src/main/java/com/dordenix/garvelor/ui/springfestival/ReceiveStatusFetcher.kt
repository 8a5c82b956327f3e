package com.dordenix.garvelor.ui.springfestival

import ak.w

import user.UserInfo

import text.StringSanitizer

import strategy.StrategyResult

class ReceiveStatusFetcher(
    private val fragment: SpringFestivalHomeFragment, private val user: UserInfo
) {
    /**
     * Asks the fragment's view model for this user's status, passing the sanitized "springPage"
     * link id.
     */
    suspend operator fun invoke(): StrategyResult {
        return fragment.viewModel()
            .checkUserStatus(user, linkId = StringSanitizer.sanitize("springPage")).w()
    }
}
