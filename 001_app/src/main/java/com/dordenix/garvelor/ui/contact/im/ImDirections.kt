/*
 * Builds the NavDirections the chat screen uses to leave for other destinations, each pairing an
 * action id with an arguments Bundle. Routes without arguments either come from NavActions.factory
 * or are wrapped in ActionOnlyNavDirections, which carries an empty Bundle. The two data classes
 * build a new Bundle each time arguments is read.
 */
package com.dordenix.garvelor.ui.contact.im

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordenix.garvelor.data.sys.AlertCoupon
import java.io.Serializable
import app.res.NavActions
import app.res.ResourceIds

@StabilityInferred(parameters = 1)
class ImDirections private constructor() {
  data class ActionCouponInfo(
    public val info: AlertCoupon
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionCouponInfo

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces goes in as
        // Parcelable. If it implements neither, the exception is thrown when arguments is read,
        // not when the object is constructed.
        if (Parcelable::class.java.isAssignableFrom(AlertCoupon::class.java)) {
          result.putParcelable("info", this.info as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AlertCoupon::class.java)) {
          result.putSerializable("info", this.info as Serializable)
        } else {
          throw UnsupportedOperationException(AlertCoupon::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  data class ActionProfileEdit(
    public val viewFrom: String,
    public val actionName: String?
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionProfileEdit

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // These keys must match the argument names the destination reads. A null actionName is
        // stored under its key as a null value.
        result.putString("viewFrom", this.viewFrom)
        result.putString("actionName", this.actionName)
        return result
      }
  }

  public companion object {
    @CheckResult
    public fun actionCouponList(): NavDirections = NavActions.factory.couponList()

    @CheckResult
    public fun actionCouponInfo(info: AlertCoupon): NavDirections = ActionCouponInfo(info)

    @CheckResult
    public fun actionWallet(): NavDirections = NavActions.factory.wallet()

    @CheckResult
    public fun actionProfileEdit(viewFrom: String, actionName: String?): NavDirections =
        ActionProfileEdit(viewFrom, actionName)

    /**
     * Carries only the action id, so the destination receives an empty arguments bundle.
     */
    // The chat screen's further routes: activation (the face check), the card hiding page, settings
    @CheckResult
    public fun actionToActivate(): NavDirections = NavActions.factory.authPage()

    /**
     * Makes the same call as actionToActivate, so both lead to the same action.
     */
    @CheckResult
    public fun authDirections(): NavDirections = NavActions.factory.authPage()

    /**
     * This id comes from the app's R class, while the ids next to it come from ResourceIds.
     */
    @CheckResult
    public fun actionToHideCard(): NavDirections = ActionOnlyNavDirections(com.dordenix.garvelor.R.id.actionToHideCard)

    @CheckResult
    public fun actionToSetting(): NavDirections = ActionOnlyNavDirections(ResourceIds.actionSetting)

    @CheckResult
    public fun actionChatHome(): NavDirections =
        ActionOnlyNavDirections(ResourceIds.actionChatHome)
  }
}
