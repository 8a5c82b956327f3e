/*
 * Parcelable holder for a permission name with an optional title and reason.
 */
package app.main

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PermissionReason(
    val permission: String,
    val title: String?,
    val reason: String?
) : Parcelable
