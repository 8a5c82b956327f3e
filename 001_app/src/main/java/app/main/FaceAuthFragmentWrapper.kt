/*
 * Runs a face-authentication round trip for a fragment. requestFaceAuth stores the caller's
 * callback and data, and asks for camera permission only if it is missing. It then navigates to
 * the authentication destination. The result returns as a fragment result whose int code is
 * wrapped in an ActivityResult. FaceAuthResultListener tracks it and forwards it to the stored
 * callback. The permission launcher is registered in the constructor, so the wrapper must be built
 * while the fragment is still being created.
 */
package app.main

import android.Manifest
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.data.repository.SensorsAnalytics
import app.ext.navigateSafely
import app.permission.PermissionHelper
import app.res.NavActions
import util.FragmentUtils
import com.dordenix.garvelor.data.auth.FaceAuthIntentData
import kotlinx.coroutines.launch

class FaceAuthFragmentWrapper(private val fragment: Fragment) {
    /**
     * Replaced on each requestFaceAuth call, so only the latest caller gets the result.
     */
    private var resultCallback: ActivityResultCallback<ActivityResult>? = null

    // 保存待认证的数据；收到结果时先上报埋点，再转发给 [resultCallback]
    private val resultListener = FaceAuthResultListener()

    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        fragment.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { results ->
            fragment.lifecycleScope.launch {
                // An empty results map counts as granted, because all returns true on empty input.
                val isGranted = results.values.all { grant ->
                    grant
                }
                SensorsAnalytics.track(
                    "cameraAuthorization",
                    "authorizationResult" to isGranted
                )
                if (isGranted) {
                    // Read from the listener because the permission result arrives later, after
                    // requestFaceAuth has returned.
                    val authIntentData = resultListener.faceAuthData
                    if (authIntentData != null) {
                        showFaceAuthPage(authIntentData)
                    }
                } else {
                    fragment.findNavController().navigateSafely(NavActions.authPage())
                }
            }
        }

    fun requestFaceAuth(data: FaceAuthIntentData, resultCallback: ActivityResultCallback<ActivityResult>) {
        this.resultCallback = resultCallback
        this.resultListener.faceAuthData = data
        if (PermissionHelper.hasPermission(Manifest.permission.CAMERA)) {
            showFaceAuthPage(data)
            return
        }
        permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
    }

    private fun showFaceAuthPage(data: FaceAuthIntentData) {
        FragmentUtils.hideKeyboard(fragment)
        // Registered again on every navigation; a new listener with the same key replaces the old
        // one, and the key also names the int result code in the bundle.
        fragment.setFragmentResultListener("KEY_TO_FACE_PAGE_RESULT") { _, bundle ->
            val resultCode =
                bundle.getInt("KEY_TO_FACE_PAGE_RESULT")
            resultListener.onActivityResult(ActivityResult(resultCode, null))
        }
        fragment.findNavController().navigate(NavActions.authentication(data))
    }

    inner class FaceAuthResultListener : ActivityResultCallback<ActivityResult> {
        var faceAuthData: FaceAuthIntentData? = null

        override fun onActivityResult(result: ActivityResult) {
            SensorsAnalytics.track(
                "startFaceVerify",
                "viewFromString" to faceAuthData?.viewFrom,
                "verifyResult" to (result.resultCode == Activity.RESULT_OK)
            )
            // Analytics still fires when no callback has been stored.
            resultCallback?.onActivityResult(result)
        }
    }

    companion object
}
