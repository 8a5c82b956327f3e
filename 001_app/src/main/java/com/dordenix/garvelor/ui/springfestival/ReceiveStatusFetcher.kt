/*
 * Gets a strategy result for the given user by asking the fragment's view model to check the
 * contact mobile, suspending until the first emitted value.
 */
package com.dordenix.garvelor.ui.springfestival

import kotlinx.coroutines.flow.first

import app.child.Child as UserInfo

import convert.StringSanitizer

import strategy.StrategyResult

class ReceiveStatusFetcher(
    private val fragment: SpringFestivalHomeFragment, private val user: UserInfo
) {
    suspend operator fun invoke(): StrategyResult {
        return fragment.viewModel()
            .checkContactMobile(user, getMobile = StringSanitizer.sanitize("springPage")).first()
    }
}
