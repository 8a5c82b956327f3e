/*
 * Builds navigation directions for going back, with one action that has no arguments and one that
 * carries the chosen LocationResponse under the key "province". The bundle is rebuilt each time
 * arguments is read.
 */
package com.dordenix.garvelor.ui.register.age

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.res.ResourceIds
import com.dordenix.garvelor.data.sys.response.LocationResponse
import java.io.Serializable

class BackCityDirections private constructor() {
  data class ActionBackCity(
    val province: LocationResponse
  ) : NavDirections {
    override val actionId: Int = ResourceIds.actionBackCity

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the declared class each time arguments is read. A LocationResponse
        // that is neither Parcelable nor Serializable therefore fails here at navigation time, not
        // when the action is created.
        if (Parcelable::class.java.isAssignableFrom(LocationResponse::class.java)) {
          result.putParcelable("province", this.province as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LocationResponse::class.java)) {
          result.putSerializable("province", this.province as Serializable)
        } else {
          throw UnsupportedOperationException(LocationResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    @CheckResult
    public fun actionBackCity(province: LocationResponse): NavDirections =
        ActionBackCity(province)

    @CheckResult
    public fun actionBack(): NavDirections = ActionOnlyNavDirections(ResourceIds.actionBack)
  }
}
