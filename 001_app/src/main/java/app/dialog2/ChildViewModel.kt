/*
 * Exposes one suspend call that forwards to the child repository's contactAllFree.
 */
package app.dialog2

import androidx.lifecycle.ViewModel

import app.data.repository.ChildRepository

class ChildViewModel(
    val childRepository: ChildRepository
):ViewModel(){

    suspend fun refreshChild(){
        childRepository.contactAllFree()
    }
}
