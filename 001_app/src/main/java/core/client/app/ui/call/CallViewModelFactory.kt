/*
 * Builds a CallViewModel from a call's info, while Dagger supplies its other dependencies.
 */
package core.client.app.ui.call

import dagger.assisted.AssistedFactory

@AssistedFactory
interface CallViewModelFactory {
    fun create(callInfo: CallArgs.CallInfo): CallViewModel
}
