/*
 * Start policy: upstream stays active five seconds after subscribers leave.
 */
package util

import kotlinx.coroutines.flow.SharingStarted

fun defaultSharingStarted(): SharingStarted = SharingStarted.WhileSubscribed(5000)
