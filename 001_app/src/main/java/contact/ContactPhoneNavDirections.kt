/*
 * Describes two navigation actions as NavDirections data classes. Each pairs a fixed action id
 * with a Bundle built from its constructor values. The companion's factory functions build them
 * and return the plain NavDirections type, and @CheckResult flags a call whose result is dropped.
 */
package contact

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.dordenix.garvelor.R
import com.dordenix.garvelor.data.payment.MonthCardDialogInfo

/**
 * The actions the style-2 contact-phone dialog takes. No graph declares them yet: navigateSafely
 * drops them, and a plain navigate throws.
 */
public class ContactPhoneNavDirections private constructor() {
  public data class ContactPhoneToCouponSelect(
    public val productId: String,
    public val userId: Long,
    public val couponId: Int,
    public val viewFromString: String,
    public val shouldHideShared: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.contactPhoneToCouponSelect

    /**
     * A new Bundle is built on every read, so changing one returned bundle does not affect later
     * navigations.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("productId", this.productId)
        result.putLong("userId", this.userId)
        result.putInt("couponId", this.couponId)
        result.putString("viewFromString", this.viewFromString)
        result.putBoolean("shouldHideShared", this.shouldHideShared)
        return result
      }
  }

  /**
   * Follows the same pattern as ContactPhoneToCouponSelect, but carries the month-card info as a
   * parcelable and the contact's id under contactsId.
   */
  public data class CommentToPurchaseMonthCard(
    public val userId: Long,
    public val userCardInfo: MonthCardDialogInfo,
    public val contactsId: Long,
    public val viewFromString: String,
    public val shouldHideShared: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.commentToPurchaseMonthCard

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("userId", this.userId)
        // The explicit Parcelable cast selects the putParcelable overload, and it succeeds at run
        // time only if MonthCardDialogInfo implements Parcelable.
        result.putParcelable("userCardInfo", this.userCardInfo as Parcelable)
        result.putLong("contactsId", this.contactsId)
        result.putString("viewFromString", this.viewFromString)
        result.putBoolean("shouldHideShared", this.shouldHideShared)
        return result
      }
  }

  public companion object {
    @CheckResult
    public fun contactPhoneToCouponSelect(
      productId: String,
      userId: Long,
      couponId: Int,
      viewFromString: String,
      shouldHideShared: Boolean,
    ): NavDirections =
      ContactPhoneToCouponSelect(productId, userId, couponId, viewFromString, shouldHideShared)

    @CheckResult
    public fun commentToPurchaseMonthCard(
      userId: Long,
      userCardInfo: MonthCardDialogInfo,
      contactsId: Long,
      viewFromString: String,
      shouldHideShared: Boolean,
    ): NavDirections =
      CommentToPurchaseMonthCard(userId, userCardInfo, contactsId, viewFromString, shouldHideShared)
  }
}
