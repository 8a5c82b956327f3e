/*
 * Builds the navigation requests that screens in this package hand to Navigation. Each nested
 * class pairs one fixed action id with the values it carries, and turns those values into a Bundle
 * only when its arguments are read. The companion's factory methods are the entry point: they only
 * construct the action objects, so a caller must pass the result on to be navigated. In every
 * action class, arguments, equals, hashCode and toString cover the same constructor properties, so
 * adding or renaming a property means editing all four together. Object-typed values are stored as
 * Parcelable or Serializable, chosen by checking their declared class at run time.
 */
package com.dordenix.garvelor.ui.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.res.NavActions
import app.res.ResourceIds
import com.dordenix.garvelor.data.child.response.ChildMobileResponse
import com.dordenix.garvelor.data.payment.MonthCardDialogInfo
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import java.io.Serializable

@StabilityInferred(parameters = 1)
public class ChildDialogDirections() {
    /**
     * Carries a child id, an optional mobile lookup result, the dialog info and the tracking
     * parameters; only mobileResponse may be null.
     */
    public class ContactPhoneAction(
        public val childId: Long,
        public val mobileResponse: ChildMobileResponse?,
        public val info: MonthCardDialogInfo,
        public val callTrackParam: CallTrackParam,
    ) : NavDirections {
        public override val actionId: Int = ResourceIds.action_contact_phone4

        /**
         * Because this is a getter and not a stored Bundle, every read builds a fresh Bundle, so a
         * caller that modifies the returned one does not change what the next read returns. Any of
         * the throws below happens when arguments is read, not when the action is constructed.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("childId", this.childId)
                // The branch depends on the declared class, not on the runtime value, so the same
                // branch is taken on every call. Parcelable is tried first, so a class
                // implementing both interfaces is stored with putParcelable. The cast to
                // Parcelable? lets a null mobileResponse be stored as a null entry under the key
                // instead of being skipped.
                if (Parcelable::class.java.isAssignableFrom(ChildMobileResponse::class.java)) {
                    result.putParcelable("mobileResponse", this.mobileResponse as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ChildMobileResponse::class.java)) {
                    result.putSerializable("mobileResponse", this.mobileResponse as Serializable?)
                } else {
                    // Kotlin enums are Serializable through java.lang.Enum, so they take the
                    // branch above; only a class implementing neither interface reaches this
                    // throw.
                    throw UnsupportedOperationException(ChildMobileResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Same selection as for mobileResponse, but info and callTrackParam are non-null
                // constructor properties, so the casts have no nullable form.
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

        /**
         * Two actions are equal only when other is this exact class and every constructor property
         * matches by its own equals; the order of the checks only decides how early a mismatch
         * returns.
         */
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is com.dordenix.garvelor.ui.dialog.ChildDialogDirections.ContactPhoneAction) return false

            if (this.childId != other.childId) return false
            if (this.mobileResponse != other.mobileResponse) return false
            if (this.info != other.info) return false
            if (this.callTrackParam != other.callTrackParam) return false
            return true
        }

        /**
         * Folds the same four properties as equals, in constructor order, so equal actions hash
         * equally. A null mobileResponse adds 0: for example, childId 2 gives 2, then 31*2+0 = 62,
         * before info and callTrackParam are folded in.
         */
        public override fun hashCode(): Int {
            var result = childId.hashCode()
            result = 31 * result + (mobileResponse?.hashCode() ?: 0)
            result = 31 * result + info.hashCode()
            result = 31 * result + callTrackParam.hashCode()
            return result
        }

        /**
         * Logs show this label rather than the class name.
         */
        public override fun toString(): String =
                "ActionContactPhone4(childId=$childId, mobileResponse=$mobileResponse, info=$info, callTrackParam=$callTrackParam)"
    }

    /**
     * Uses the same action id, argument keys and toString prefix as
     * ImDialogDirections.ImSessionAction, yet the two never compare equal, because equals requires
     * this exact class.
     */
    public class ImAction(
        public val userId: Long,
        public val callTrackParam: CallTrackParam,
        public val sessionType: Int,
        public val helloType: String,
    ) : NavDirections {
        public override val actionId: Int = ResourceIds.action_im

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
                // The Int and non-null String go straight into the Bundle, so only callTrackParam
                // needs the type check above.
                result.putInt("sessionType", this.sessionType)
                result.putString("helloType", this.helloType)
                return result
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is com.dordenix.garvelor.ui.dialog.ChildDialogDirections.ImAction) return false

            if (this.userId != other.userId) return false
            if (this.callTrackParam != other.callTrackParam) return false
            if (this.sessionType != other.sessionType) return false
            if (this.helloType != other.helloType) return false
            return true
        }

        /**
         * Int.hashCode is the value itself, so with userId 7 the fold starts at 7, and sessionType
         * 1 adds exactly 1 at its step, after the 31 multiplication.
         */
        public override fun hashCode(): Int {
            var result = userId.hashCode()
            result = 31 * result + callTrackParam.hashCode()
            result = 31 * result + sessionType.hashCode()
            result = 31 * result + helloType.hashCode()
            return result
        }

        public override fun toString(): String =
                "ActionIm(userId=$userId, callTrackParam=$callTrackParam, sessionType=$sessionType, helloType=$helloType)"
    }

    /**
     * Holds seven values, and only skuId is nullable.
     */
    public class MonthCardAbandonAction(
        public val info: SkuListV2,
        public val type: Int,
        public val childId: Long,
        public val pageType: String,
        public val skuId: String?,
        public val callTrackParam: CallTrackParam,
        public val selectVipLevel: Int,
    ) : NavDirections {
        public override val actionId: Int = ResourceIds.action_month_card_abandon

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(SkuListV2::class.java)) {
                    result.putParcelable("info", this.info as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SkuListV2::class.java)) {
                    result.putSerializable("info", this.info as Serializable)
                } else {
                    throw UnsupportedOperationException(SkuListV2::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The keys are written in a different order from the constructor (selectVipLevel
                // comes before pageType). Bundle lookups go by key, so readers are not affected by
                // this order.
                result.putInt("type", this.type)
                result.putLong("childId", this.childId)
                result.putInt("selectVipLevel", this.selectVipLevel)
                result.putString("pageType", this.pageType)
                // A null skuId is stored as a null String entry, so the key is present even when
                // there is no sku.
                result.putString("skuId", this.skuId)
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

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is com.dordenix.garvelor.ui.dialog.ChildDialogDirections.MonthCardAbandonAction) return false

            if (this.info != other.info) return false
            if (this.type != other.type) return false
            if (this.childId != other.childId) return false
            if (this.pageType != other.pageType) return false
            if (this.skuId != other.skuId) return false
            if (this.callTrackParam != other.callTrackParam) return false
            if (this.selectVipLevel != other.selectVipLevel) return false
            return true
        }

        /**
         * A null skuId adds 0. The Long childId contributes its high and low 32 bits xor'ed
         * together, so childId 5 contributes 5 at its step.
         */
        public override fun hashCode(): Int {
            var result = info.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + childId.hashCode()
            result = 31 * result + pageType.hashCode()
            result = 31 * result + (skuId?.hashCode() ?: 0)
            result = 31 * result + callTrackParam.hashCode()
            result = 31 * result + selectVipLevel.hashCode()
            return result
        }

        public override fun toString(): String =
                "ActionMonthCardAbandon(info=$info, type=$type, childId=$childId, pageType=$pageType, skuId=$skuId, callTrackParam=$callTrackParam, selectVipLevel=$selectVipLevel)"
    }

    /**
     * The only action here whose sole argument is optional. With no argument, the Bundle still
     * holds the errorReason key, mapped to null.
     */
    public class PayErrorAction(
        public val errorReason: String? = null,
    ) : NavDirections {
        public override val actionId: Int = ResourceIds.action_pay_error

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("errorReason", this.errorReason)
                return result
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is com.dordenix.garvelor.ui.dialog.ChildDialogDirections.PayErrorAction) return false

            if (this.errorReason != other.errorReason) return false
            return true
        }

        /**
         * A null reason hashes to 0, the same as every other PayErrorAction without a reason, and
         * equals also treats those as equal.
         */
        public override fun hashCode(): Int = errorReason?.hashCode() ?: 0

        public override fun toString(): String = "ActionPayError(errorReason=$errorReason)"
    }

    public companion object ChildDialogFactory {
        /**
         * Delegates entirely to NavActions.booleanAction; nothing in this class shapes its result.
         */
        @CheckResult
        public fun booleanAction(
            actionName: Boolean
        ): NavDirections = NavActions.booleanAction(actionName)

        @CheckResult
        public fun contactPhone(
            childId: Long,
            mobileResponse: ChildMobileResponse?,
            info: MonthCardDialogInfo,
            callTrackParam: CallTrackParam,
        ): NavDirections =
                com.dordenix.garvelor.ui.dialog.ChildDialogDirections.ContactPhoneAction(childId,
                mobileResponse, info, callTrackParam)

        /**
         * When a caller omits sessionType and helloType, the defaults declared here apply;
         * ImDialogDirections.im declares the same defaults.
         */
        @CheckResult
        public fun im(
            userId: Long,
            callTrackParam: CallTrackParam,
            sessionType: Int = 1,
            helloType: String = "",
        ): NavDirections =
                com.dordenix.garvelor.ui.dialog.ChildDialogDirections.ImAction(userId,
                callTrackParam, sessionType, helloType)

        @CheckResult
        public fun monthCardAbandon(
            info: SkuListV2,
            type: Int,
            childId: Long,
            pageType: String,
            skuId: String?,
            callTrackParam: CallTrackParam,
            selectVipLevel: Int,
        ): NavDirections =
                com.dordenix.garvelor.ui.dialog.ChildDialogDirections.MonthCardAbandonAction(info,
                type, childId, pageType, skuId, callTrackParam, selectVipLevel)

        /**
         * Calling payError() with no argument yields an action whose errorReason is null.
         */
        @CheckResult
        public fun payError(
            errorReason: String? = null
        ): NavDirections =
                com.dordenix.garvelor.ui.dialog.ChildDialogDirections.PayErrorAction(errorReason)

        /**
         * ActionOnlyNavDirections carries the action id with an empty argument Bundle, for a
         * destination that takes no values.
         */
        @CheckResult
        public fun actionOnly(): NavDirections = ActionOnlyNavDirections(ResourceIds.action_only)
    }
}
