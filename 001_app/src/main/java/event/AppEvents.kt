package event

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** App-wide events that pages observe while their view lives. */
object AppEvents {
    private val childChanged = MutableLiveData<Long>()

    /** The id of the signed-in user's child, each time that child changes. */
    fun childChanged(): LiveData<Long> = childChanged

    fun notifyChildChanged(childId: Long) = childChanged.postValue(childId)
}
