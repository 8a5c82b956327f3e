/*
 * Maps the DAO's first-parent flow to a UserStatus, either once by suspending or as a continuing
 * flow.
 */
package app.ext

import app.child.dao.ParentDao
import com.dordenix.garvelor.data.user.UserStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Suspends until the first emission, returns its status, then stops collecting upstream.
 */
suspend fun ParentDao.getUserState(): UserStatus = getFirstParentWithChildren()
    .map {
        // If there is no parent, the result is NO_LOGIN. Status 0 gives INCOMPLETE_INFO and 2
        // gives HIDE. Any other value, including negatives, gives LOGIN.
        when {
            it == null -> UserStatus.NO_LOGIN
            it.parent.status == 0 -> UserStatus.INCOMPLETE_INFO
            it.parent.status == 2 -> UserStatus.HIDE
            else -> UserStatus.LOGIN
        }
    }
    .first()

/**
 * Same mapping without first(), so it emits once per upstream emission, including repeats of an
 * equal status.
 */
fun ParentDao.getUserStateFlow(): Flow<UserStatus> = getFirstParentWithChildren()
    .map {
        when {
            it == null -> UserStatus.NO_LOGIN
            it.parent.status == 0 -> UserStatus.INCOMPLETE_INFO
            it.parent.status == 2 -> UserStatus.HIDE
            else -> UserStatus.LOGIN
        }
    }
