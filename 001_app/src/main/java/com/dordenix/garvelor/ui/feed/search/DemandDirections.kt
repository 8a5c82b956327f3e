/*
 * Builds navigation requests for the demand search flow. Each companion factory wraps its
 * arguments in a data class. That class's actionId picks the navigation action, and its arguments
 * getter packs the fields into a new Bundle under keys equal to the field names, so the
 * destination has to read those same keys.
 */
package com.dordenix.garvelor.ui.feed.search

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import app.res.ResourceIds
import com.dordenix.garvelor.data.child.SupremeDanMu
import com.dordenix.garvelor.data.payment.SkuListV2
import java.io.Serializable

class DemandDirections private constructor() {
  companion object {
    @CheckResult
    fun actionSearchDemandBuyDialog(danmu: Array<SupremeDanMu>, info: SkuListV2): NavDirections =
        ActionSearchDemandBuyDialog(
        danmu,
        info
    )

    @CheckResult
    fun actionSearchDemandEditV2(viewFrom: String): NavDirections = ActionSearchDemandEditV2(
        viewFrom
    )
  }

  data class ActionSearchDemandBuyDialog(
    val danmu: Array<SupremeDanMu>,
    val info: SkuListV2
  ) : NavDirections {
    override val actionId: Int = ResourceIds.actionSearchDemandBuyDialog

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putParcelableArray("danmu", this.danmu)
        // This type check runs on every read of arguments, not in the factory. An enum would take
        // the Serializable branch, and a type with neither interface makes the getter throw when
        // the Bundle is requested.
        if (Parcelable::class.java.isAssignableFrom(SkuListV2::class.java)) {
          result.putParcelable("info", this.info as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SkuListV2::class.java)) {
          result.putSerializable("info", this.info as Serializable)
        } else {
          throw UnsupportedOperationException(SkuListV2::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  data class ActionSearchDemandEditV2(
    val viewFrom: String
  ) : NavDirections {
    override val actionId: Int = ResourceIds.actionSearchDemandEditV2

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("viewFrom", this.viewFrom)
        return result
      }
  }
}
