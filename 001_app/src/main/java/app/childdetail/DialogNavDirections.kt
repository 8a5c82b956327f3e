/*
 * Builds NavDirections for dialog navigation actions. Two value classes pair a fixed action id
 * with arguments packed into a new Bundle each time they are read, and the companion factory
 * methods return them. The call-track action is handed off to NavActions.factory. Equality and
 * hashing follow the argument values, so two directions built from equal arguments compare equal.
 */
package app.childdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import app.res.NavActions
import app.res.ResourceIds
import com.dordenix.garvelor.data.child.SupremeDanMu
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import java.io.Serializable

class DialogNavDirections {
    class ReportPhoneDirections(val childId: Long) : NavDirections {
        override val actionId: Int = ResourceIds.action_report_phone
        /**
         * A getter rather than a stored Bundle, so every read gets a separate Bundle holding
         * childId under the key "childId".
         */
        override val arguments: Bundle
            get() = Bundle().also { it.putLong("childId", childId) }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReportPhoneDirections) return false
            if (childId != other.childId) return false
            return true
        }

        override fun hashCode(): Int {
            return childId.hashCode()
        }

        override fun toString(): String {
            return "ActionReportPhone(childId=$childId)"
        }
    }

    class SearchDemandDirections(val danmu: Array<SupremeDanMu>, val info: SkuListV2) : NavDirections {
        override val actionId: Int = ResourceIds.action_search_demand_buy_dialog

        override val arguments: Bundle
            get() = Bundle().also {
                // Passing the array to putParcelableArray means SupremeDanMu must be Parcelable
                // for this to compile.
                it.putParcelableArray("danmu", danmu)
                when {
                    // The checks test the SkuListV2 class rather than the instance, so the same
                    // branch runs on every call, and Parcelable is chosen when both interfaces
                    // apply.
                    Parcelable::class.java.isAssignableFrom(SkuListV2::class.java) -> {
                        it.putParcelable("info", info as Parcelable)
                    }
                    Serializable::class.java.isAssignableFrom(SkuListV2::class.java) -> {
                        it.putSerializable("info", info as Serializable)
                    }
                    else -> {
                        // Reached only when SkuListV2 implements neither interface; in that case
                        // every read of arguments throws.
                        throw UnsupportedOperationException(SkuListV2::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchDemandDirections) return false
            // Arrays use identity for ==, so contentEquals is needed for two directions holding
            // separate but equal arrays to compare equal.
            if (!danmu.contentEquals(other.danmu)) return false
            if (info != other.info) return false
            return true
        }

        override fun hashCode(): Int {
            // Uses contentHashCode to match the content-based equals; the 31 multiplier mixes in
            // the info hash.
            var result = danmu.contentHashCode()
            result = 31 * result + info.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionSearchDemandBuyDialog(danmu=${danmu.contentToString()}, info=$info)"
        }
    }

    companion object {
        @CheckResult
        fun actionCallTrack(
            childId: Long,
            buttonPosition: Int,
            callTrackParam: CallTrackParam,
            needAddAndInsert: Boolean
        ): NavDirections {
            // No local directions class exists for this action; the result is whatever
            // NavActions.factory builds.
            return NavActions.factory.actionCallTrack(childId, buttonPosition, callTrackParam, needAddAndInsert)
        }

        @CheckResult
        fun reportPhone(childId: Long): NavDirections {
            return ReportPhoneDirections(childId)
        }

        @CheckResult
        fun searchDemandBuyDialog(danmu: Array<SupremeDanMu>, info: SkuListV2): NavDirections {
            return SearchDemandDirections(danmu, info)
        }
    }
}
