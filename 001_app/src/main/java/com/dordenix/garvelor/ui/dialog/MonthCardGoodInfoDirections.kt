/*
 * Builds the navigation action that opens the month card goods screen. The action packs the chosen
 * goods list, the call tracking parameters, a type, the child id, the selected VIP level and an
 * optional sku id into an argument bundle. Instances are handed out only through the companion's
 * monthCardGoodInfo. Each read of arguments builds a fresh Bundle under fixed string keys, which
 * the receiving screen must read back with the same names.
 */
package com.dordenix.garvelor.ui.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import app.res.ResourceIds
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import java.io.Serializable

class MonthCardGoodInfoDirections private constructor() {
  private data class ActionMonthCardGoodInfo7(
    public val info: SkuListV2,
    public val callTrackParam: CallTrackParam,
    public val type: Int,
    public val childId: Long,
    public val selectVipLevel: Int,
    public val skuId: String?,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionMonthCardGoodInfo7

    /**
     * The casts below are guarded by a runtime type check, so the compiler's warning about casts
     * that can never succeed is silenced.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried before Serializable. A type that is neither makes reading arguments
        // throw; creating the action does not throw.
        if (Parcelable::class.java.isAssignableFrom(SkuListV2::class.java)) {
          result.putParcelable("info", this.info as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SkuListV2::class.java)) {
          result.putSerializable("info", this.info as Serializable)
        } else {
          throw UnsupportedOperationException(SkuListV2::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
          result.putParcelable("callTrackParam", this.callTrackParam as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
          result.putSerializable("callTrackParam", this.callTrackParam as Serializable)
        } else {
          throw UnsupportedOperationException(CallTrackParam::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("type", this.type)
        result.putLong("childId", this.childId)
        result.putInt("selectVipLevel", this.selectVipLevel)
        // A null skuId is still put under its key as a null string rather than being omitted.
        result.putString("skuId", this.skuId)
        return result
      }
  }

  public companion object {
    /**
     * CheckResult makes lint warn when the returned directions are discarded instead of being used
     * to navigate.
     */
    @CheckResult
    public fun monthCardGoodInfo(
      info: SkuListV2,
      callTrackParam: CallTrackParam,
      type: Int,
      childId: Long,
      selectVipLevel: Int,
      skuId: String?,
    ): NavDirections = ActionMonthCardGoodInfo7(info, callTrackParam, type, childId, selectVipLevel,
        skuId)
  }
}
