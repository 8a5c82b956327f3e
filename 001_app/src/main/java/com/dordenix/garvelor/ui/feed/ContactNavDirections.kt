/*
 * Builds the navigation requests for actions that leave the contact screen. Each nested data class
 * pairs a fixed action id with the values its destination expects, and packs those values into a
 * Bundle when asked. Callers get an instance from a companion factory and pass it to
 * NavController.navigate, which reads actionId and then arguments. Custom argument types are
 * stored as Parcelable or Serializable, depending on what their class implements, so an
 * unsupported type fails only when arguments is read.
 */
package com.dordenix.garvelor.ui.feed

import android.os.Bundle
import android.os.Parcelable

import androidx.annotation.CheckResult
import androidx.navigation.NavDirections

import com.dordenix.garvelor.R
import com.dordenix.garvelor.data.child.response.ChildMobileResponse
import com.dordenix.garvelor.data.payment.MonthCardDialogInfo
import com.dordenix.garvelor.data.track.CallTrackParam

import java.io.Serializable

/**
 * The private constructor leaves the companion factories and the nested classes as the only entry
 * points.
 */
public class ContactNavDirections private constructor() {
  public data class ActionContactPhone4(
    public val childId: Long,
    public val mobileResponse: ChildMobileResponse?,
    public val info: MonthCardDialogInfo,
    public val callTrackParam: CallTrackParam,
  ) : NavDirections {
    /**
     * Because it is declared in the class body rather than the constructor, it is left out of the
     * data class equals, hashCode and toString.
     */
    public override val actionId: Int = R.id.action_contact_phone4

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        // A fresh Bundle is built on every read of arguments, so edits to one result do not carry
        // over to the next read.
        val result = Bundle()
        result.putLong("childId", this.childId)
        // The check is on the declared class, not the instance, so every call takes the same
        // branch; the nullable cast lets a null mobileResponse be stored as a null value under its
        // key.
        if (Parcelable::class.java.isAssignableFrom(ChildMobileResponse::class.java)) {
          result.putParcelable("mobileResponse", this.mobileResponse as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ChildMobileResponse::class.java)) {
          result.putSerializable("mobileResponse", this.mobileResponse as Serializable?)
        } else {
          // Reached only if the class implements neither interface; the exception comes up when
          // navigation reads the arguments, not when the object is built.
          throw UnsupportedOperationException(ChildMobileResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(MonthCardDialogInfo::class.java)) {
          result.putParcelable("info", this.info as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MonthCardDialogInfo::class.java)) {
          result.putSerializable("info", this.info as Serializable)
        } else {
          throw UnsupportedOperationException(MonthCardDialogInfo::class.java.name +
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
        return result
      }
  }

  public data class ActionPayError(
    public val errorReason: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_pay_error

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null errorReason is still written, so the key exists with a null value.
        result.putString("errorReason", this.errorReason)
        return result
      }
  }

  public data class ActionIm(
    public val userId: Long,
    public val callTrackParam: CallTrackParam,
    public val sessionType: Int,
    public val helloType: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_im

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("userId", this.userId)
        if (Parcelable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
          result.putParcelable("callTrackParam", this.callTrackParam as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
          result.putSerializable("callTrackParam", this.callTrackParam as Serializable)
        } else {
          throw UnsupportedOperationException(CallTrackParam::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("sessionType", this.sessionType)
        result.putString("helloType", this.helloType)
        return result
      }
  }

  public companion object {
    /**
     * CheckResult flags call sites that build the directions and then drop them without
     * navigating.
     */
    @CheckResult
    public fun contactPhone(
      childId: Long,
      mobileResponse: ChildMobileResponse?,
      info: MonthCardDialogInfo,
      callTrackParam: CallTrackParam,
    ): NavDirections = ActionContactPhone4(childId, mobileResponse, info, callTrackParam)

    @CheckResult
    public fun payError(errorReason: String? = null): NavDirections = ActionPayError(errorReason)

    /**
     * Defaults let callers pass only what they need; for example, im(42L, param) produces userId
     * 42 and sessionType 1 in the Bundle.
     */
    @CheckResult
    public fun im(
      userId: Long,
      callTrackParam: CallTrackParam,
      sessionType: Int = 1,
      helloType: String = "",
    ): NavDirections = ActionIm(userId, callTrackParam, sessionType, helloType)
  }
}
