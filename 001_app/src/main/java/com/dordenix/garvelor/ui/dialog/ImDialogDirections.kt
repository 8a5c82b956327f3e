/*
 * Builds the ImSessionAction navigation request through the companion's im factory. The action
 * stores a user id, tracking parameters, a session type and a hello type, and exposes them to
 * Navigation as a Bundle under fixed keys. Its arguments, equals, hashCode and toString cover the
 * same four properties, so they must change together. It uses the same action id, keys and
 * defaults as ChildDialogDirections.ImAction.
 */
package com.dordenix.garvelor.ui.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import app.res.ResourceIds
import com.dordenix.garvelor.data.track.CallTrackParam
import java.io.Serializable

@StabilityInferred(parameters = 1)
public class ImDialogDirections() {
    /**
     * Equality is limited to this class, so it never equals a ChildDialogDirections.ImAction
     * holding identical values.
     */
    public class ImSessionAction(
        public val userId: Long,
        public val callTrackParam: CallTrackParam,
        public val sessionType: Int,
        public val helloType: String,
    ) : NavDirections {
        public override val actionId: Int = ResourceIds.action_im

        /**
         * A fresh Bundle is built on each read. A CallTrackParam implementing neither Parcelable
         * nor Serializable throws here, not at construction.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("userId", this.userId)
                // When CallTrackParam implements both interfaces, Parcelable wins because it is
                // checked first.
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

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is com.dordenix.garvelor.ui.dialog.ImDialogDirections.ImSessionAction) return false

            if (this.userId != other.userId) return false
            if (this.callTrackParam != other.callTrackParam) return false
            if (this.sessionType != other.sessionType) return false
            if (this.helloType != other.helloType) return false
            return true
        }

        /**
         * For example, userId 3 starts the fold at 3, and sessionType 1 adds exactly 1 at its
         * step, after callTrackParam's hash is folded in.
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

    public companion object ImDialogFactory {
        /**
         * Callers that omit the last two arguments get the defaults declared here.
         */
        @CheckResult
        public fun im(
            userId: Long,
            callTrackParam: CallTrackParam,
            sessionType: Int = 1,
            helloType: String = "",
        ): NavDirections =
                com.dordenix.garvelor.ui.dialog.ImDialogDirections.ImSessionAction(userId,
                callTrackParam, sessionType, helloType)
    }
}
