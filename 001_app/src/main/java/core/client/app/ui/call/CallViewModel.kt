package core.client.app.ui.call

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.child.Child
import app.data.repository.ChildRepository
import com.dordenix.garvelor.data.child.response.ChildMobileResponse
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.filterNotNull

/**
 * The call dialog's child (as stored) and its parent's number, asked of the server with the
 * call's track parameter.
 */
class CallViewModel @AssistedInject constructor(
    private val childRepository: ChildRepository,
    @Assisted private val callInfo: CallArgs.CallInfo,
) : ViewModel() {

    val child: LiveData<Child> = childRepository.getChildFlow(callInfo.childId).filterNotNull().asLiveData()

    /** The number to call; a failure comes back as the result's exception. */
    suspend fun loadPhoneNumber(): Result<ChildMobileResponse> = runCatching {
        childRepository.getChildMobile(callInfo.childId, callInfo.callTrackParam)
    }

    companion object {
        fun factory(assistedFactory: CallViewModelFactory, callInfo: CallArgs.CallInfo): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = assistedFactory.create(callInfo) as T
            }
    }
}
