package com.dordenix.garvelor.ui.feed.detail

import m5.ContactActionHelper
import u5.ErrorHandler

suspend fun ChildDetailFragment.CollectCardCoroutine() {
    try {
        val userStatus = viewModel.getUserStatus()
        // collectCard is handed to the status check, not called directly. Any failure, including
        // getUserStatus, goes to ErrorHandler.
        ContactActionHelper.runWithStatusCheck(
            this,
            "",
            userStatus,
            this::collectCard
        )
    } catch (err: Exception) {
        ErrorHandler.handle(requireContext(), err)
    }
}
