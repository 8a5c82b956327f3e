/*
 * Fetches the user status from the view model and passes it to the fragment's handleUserStatus,
 * scoped inside ContactNavigator, with CollectCardReference as the follow-up; failures go to
 * ErrorReporter.
 */
package app.childdetail

import app.ui.ContactNavigator
import app.error.ErrorReporter
internal class UserStatusAction(
    private val fragment: ChildDetailFragment,
) {
    suspend operator fun invoke() {
        try {
            val status = fragment.viewModel.getUserStatus()
            with(ContactNavigator) { fragment.handleUserStatus("", status, CollectCardReference(fragment)) }
        } catch (ex: Exception) {
            ErrorReporter.report(ex)
        }
    }
}
