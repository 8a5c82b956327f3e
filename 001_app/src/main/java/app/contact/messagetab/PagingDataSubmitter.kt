package app.contact.messagetab

import androidx.paging.PagingData

class PagingDataSubmitter(private val adapter: MessageTabAdapter) {
    /**
     * Suspends until replaced or cancelled, so give it its own coroutine.
     */
    suspend operator fun invoke(data: PagingData<MessageTabViewModel.ContactItem>) = adapter.submitData(data)
}
