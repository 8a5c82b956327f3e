/*
 * Asks for a list of runtime permissions one at a time, showing each one's title and reason above
 * the system prompt. Each result goes into grantedPermissions, and when the list is empty all
 * results go back to the caller in the extras used by RequestMultiplePermissions. The launcher
 * callback and requestNextPermission call each other until the list is used up.
 */
package com.dordenix.garvelor.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.binding.TextPairBinding2
import app.main.PermissionReason

class RequestPermissionDialogActivity : AppCompatActivity() {

    /**
     * mutableMapOf keeps insertion order, so the key and value arrays built at the end line up; a
     * permission requested twice keeps only its last result.
     */
    private val grantedPermissions = mutableMapOf<String, Boolean>()

    /**
     * Registered as a property initializer so it exists before the activity starts, and each
     * result moves on to the next permission.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            grantedPermissions.putAll(result)
            // 每次权限请求结束后，显示下一个权限的弹窗
            requestNextPermission()
        }

    private val binding by lazy {
        TextPairBinding2.inflate(layoutInflater)
    }

    /**
     * Read once from the intent; removing items from this list is what moves the sequence forward.
     */
    private val pendingPermissions: MutableList<PermissionReason> by lazy {
        intent.getParcelableArrayListExtra<PermissionReason>("PERMISSION_KEY") ?: ArrayList()
    }


    private fun requestNextPermission() {
        // The texts are cleared first so an already-granted permission never leaves the previous
        // reason on screen.
        binding.titleText.text = ""
        binding.subtitleText.text = ""

        if (pendingPermissions.isNotEmpty()) {
            // 逐个取出待请求的权限，并从列表中进行移除
            val first = pendingPermissions.removeAt(0)

            // 先判断权限是否已授予
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(first.permission) == PackageManager.PERMISSION_GRANTED) {
                // 已经授予则直接返回 true，并跳转到下一个权限请求
                grantedPermissions[first.permission] = true
                // Example: pending [A, B] with A already granted records A=true, recurses, and
                // launches only B.
                requestNextPermission()
                return
            }

            binding.titleText.text = first.title
            binding.subtitleText.text = first.reason
            // The header is shown only when there is a title or reason to read.
            binding.headerLayout.visibility =
                if (first.title?.isNotEmpty() == true || first.reason?.isNotEmpty() == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            val permission = first.permission
            permissionLauncher.launch(arrayOf(permission))
        } else {
            // 当所有权限请求处理完毕后，将所有结果汇总后返回
            val resultIntent = Intent()
            // Example: after A=true and B=false the caller gets permissions [A, B] and results
            // [true, false].
            val permissions = grantedPermissions.keys.toTypedArray()
            val grantResults = grantedPermissions.values.toTypedArray()
            resultIntent.putExtra(
                ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS,
                permissions
            )
            resultIntent.putExtra(
                ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS,
                grantResults
            )
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // With nothing to ask, the activity finishes at once with RESULT_OK and no permission
        // extras.
        if (pendingPermissions.isEmpty()) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            requestNextPermission()
        }
    }

    companion object {

        /**
         * The list is stored under the same "PERMISSION_KEY" that pendingPermissions reads.
         */
        fun createIntent(context: Context, permission: ArrayList<PermissionReason>): Intent {
            return Intent(context, RequestPermissionDialogActivity::class.java).also {
                it.putParcelableArrayListExtra("PERMISSION_KEY", permission)
            }
        }
    }
}
