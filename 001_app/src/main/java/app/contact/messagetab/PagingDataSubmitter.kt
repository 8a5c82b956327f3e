/*
 * Passes each PagingData of message items to the adapter, and the call suspends for as long as
 * submitData does.
 */
package app.contact.messagetab

import androidx.paging.PagingData
import com.dordenix.garvelor.ui.contact.MessageTabViewModel

class PagingDataSubmitter(private val adapter: MessageTabAdapter) {
    suspend operator fun invoke(data: PagingData<MessageTabViewModel.MessageUI>) = adapter.submitData(data)
}
