/*
 * Adapts the permission dialog activity to the Activity Result API. The reason list becomes its
 * launch intent, and the returned extras become a map from permission name to granted flag. The
 * map is empty when the result is not OK or any data is missing.
 */
package com.dordenix.garvelor.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import app.main.PermissionReason

class PermissionRequestContract :
    ActivityResultContract<ArrayList<PermissionReason>, Map<String, Boolean>>() {
    override fun createIntent(context: Context, reasons: ArrayList<PermissionReason>): Intent {
        return RequestPermissionDialogActivity.createIntent(context, reasons)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        if (resultCode != Activity.RESULT_OK) {
            return emptyMap()
        }
        if (intent == null) return emptyMap()
        val permissions = intent.getStringArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS)
        val results = intent.extras?.get(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS) as? Array<Boolean>
        val values = results?.toBooleanArray()
        if (values == null || permissions == null) {
            return emptyMap()
        }
        val resultList = values.toList()
        // zip stops at the shorter list, so three permissions with two results give a two-entry
        // map.
        return permissions.toList().zip(resultList).toMap()
    }
}
