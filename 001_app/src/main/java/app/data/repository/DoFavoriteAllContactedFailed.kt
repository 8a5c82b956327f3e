/*
 * Writes the fixed children list and then the fixed reminders list through the repository's
 * childDao; if the children update throws, no reminders are inserted.
 */
package app.data.repository

import app.child.Child
import child.room.ChildReminder

class DoFavoriteAllContactedFailed(
    private val repository: ChildRepository,
    private val children: List<Child>,
    private val reminders: List<ChildReminder>
): suspend () -> Unit {
    override suspend operator fun invoke() {
        repository.childDao.updateChildren(children)
        repository.childDao.insertRalviNiaRefs(reminders)
    }
}
