package main

import androidx.navigation.NavDirections
import app.res.NavActions

/**
 * Directions of the app graph that the child detail screen opens: real-name auth, the
 * real-name/promise introduction and the promise page.
 */
object AppDirections {
    fun toRealNameAuth(from: String): NavDirections = NavActions.realNameAuth(from)

    fun toVerifyInfo(childId: Long, isPromiseType: Boolean, from: String): NavDirections =
        NavActions.realNamePromiseIntroduce(childId, isPromiseType, from)

    fun toPromiseDetail(childId: Long, from: String): NavDirections = NavActions.promise(childId, from)
}
