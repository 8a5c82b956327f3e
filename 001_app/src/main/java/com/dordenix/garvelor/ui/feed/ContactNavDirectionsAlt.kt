/*
 * Provides the navigation requests for the contact phone action and the chat action. Each is a
 * data class that couples a fixed action id with its arguments. A caller builds one through a
 * companion factory and hands it to NavController.navigate, which reads actionId and then the
 * arguments Bundle. The getters decide, per argument type, whether to store a value as Parcelable
 * or Serializable, and they throw if the type supports neither.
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
 * No instance of the outer class can be made; it only groups the nested directions and their
 * factories.
 */
public class ContactNavDirectionsAlt private constructor() {
  public data class ActionContactPhone4(
    public val childId: Long,
    public val mobileResponse: ChildMobileResponse?,
    public val info: MonthCardDialogInfo,
    public val callTrackParam: CallTrackParam,
  ) : NavDirections {
    /**
     * Kept out of the primary constructor, so two instances with equal arguments compare equal
     * whatever this id is.
     */
    public override val actionId: Int = R.id.action_contact_phone4

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Bundle lookups match keys exactly, so each string here is part of the contract with
        // whatever reads these arguments.
        result.putLong("childId", this.childId)
        // The branch depends only on what ChildMobileResponse implements, never on the runtime
        // value; the nullable cast lets a null response pass through as a null entry.
        if (Parcelable::class.java.isAssignableFrom(ChildMobileResponse::class.java)) {
          result.putParcelable("mobileResponse", this.mobileResponse as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ChildMobileResponse::class.java)) {
          result.putSerializable("mobileResponse", this.mobileResponse as Serializable?)
        } else {
          throw UnsupportedOperationException(ChildMobileResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // info and callTrackParam are non-null properties, so their casts use the non-null types.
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
          // Thrown at the time arguments is read, which can be well after the factory call that
          // built the object succeeded.
          throw UnsupportedOperationException(CallTrackParam::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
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
        // Plain int and string values go straight into the Bundle with no type check.
        result.putInt("sessionType", this.sessionType)
        result.putString("helloType", this.helloType)
        return result
      }
  }

  public companion object {
    @CheckResult
    public fun contactPhone(
      childId: Long,
      mobileResponse: ChildMobileResponse?,
      info: MonthCardDialogInfo,
      callTrackParam: CallTrackParam,
    ): NavDirections = ActionContactPhone4(childId, mobileResponse, info, callTrackParam)

    /**
     * Omitting sessionType gives 1; for example, im(7L, param) writes userId 7 and sessionType 1.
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
