/*
 * Builds the navigation action for the upload-photo demo destination. It carries four values,
 * which the data class turns into an argument Bundle when the navigation library asks for them.
 */
package com.dordenix.garvelor.ui.register

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import app.res.ResourceIds

class UploadPhotoDemoDirections {
    data class ActionUploadPhotoDemo(
        val isFrontPhoto: Boolean,
        val replaceId: Long,
        val viewFrom: String,
        val isShowCouponTip: Boolean
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionUploadPhotoDemo

        /**
         * A new Bundle is built on every read, and its string keys are the names the destination
         * looks up, so they must stay in step with that destination's declared arguments.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("is_front_photo", this.isFrontPhoto)
                result.putLong("replace_id", this.replaceId)
                result.putString("viewFrom", this.viewFrom)
                result.putBoolean("isShowCouponTip", this.isShowCouponTip)
                return result
            }
    }

    companion object {
        /**
         * Only isShowCouponTip has a default, false, so callers may leave it out.
         */
        @CheckResult
        public fun actionUploadPhotoDemo(
            isFrontPhoto: Boolean,
            replaceId: Long,
            viewFrom: String,
            isShowCouponTip: Boolean = false
        ): NavDirections =
                ActionUploadPhotoDemo(isFrontPhoto, replaceId, viewFrom, isShowCouponTip)
    }
}
