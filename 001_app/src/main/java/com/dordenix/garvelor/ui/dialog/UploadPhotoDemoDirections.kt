/*
 * Builds the navigation action for the photo upload demo screen. It packs a front-photo flag,
 * replaceId, a viewFrom string and a coupon-tip flag into a bundle, and the companion's
 * actionUploadPhotoDemo hands out instances.
 */
package com.dordenix.garvelor.ui.dialog

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import app.res.ResourceIds

class UploadPhotoDemoDirections private constructor() {
  private data class ActionUploadPhotoDemo(
    public val isFrontPhoto: Boolean,
    public val replaceId: Long,
    public val viewFrom: String,
    public val isShowCouponTip: Boolean,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionUploadPhotoDemo

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The keys mix snake_case and camelCase, so the receiving screen must read is_front_photo
        // and replace_id exactly as written.
        result.putBoolean("is_front_photo", this.isFrontPhoto)
        result.putLong("replace_id", this.replaceId)
        result.putString("viewFrom", this.viewFrom)
        result.putBoolean("isShowCouponTip", this.isShowCouponTip)
        return result
      }
  }

  public companion object {
    /**
     * CheckResult makes lint warn when the returned directions are created but never used to
     * navigate.
     */
    @CheckResult
    public fun actionUploadPhotoDemo(
      isFrontPhoto: Boolean,
      replaceId: Long,
      viewFrom: String,
      isShowCouponTip: Boolean,
    ): NavDirections = ActionUploadPhotoDemo(isFrontPhoto, replaceId, viewFrom, isShowCouponTip)
  }
}
