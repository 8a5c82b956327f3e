/*
 * Builds the navigation directions leaving the province step: a bare action to the next step, and
 * an action to the city step that carries the chosen province. The companion functions are the
 * entry points; ActionToSelectCity2 packs its province into the argument bundle each time
 * arguments is read.
 */
package com.dordenix.garvelor.ui.register.city

import android.os.Bundle
import android.os.Parcelable

import androidx.annotation.CheckResult
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.res.ResourceIds

import com.dordenix.garvelor.data.sys.response.LocationResponse

import java.io.Serializable

@StabilityInferred(parameters = 1)
public class SelectCityRoutes {
  public class ActionToSelectCity2(
    public val province: LocationResponse,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionToSelectCity2

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type checks look at LocationResponse's class, not the instance, so every call takes
        // the same branch: Parcelable first, then Serializable, otherwise it throws.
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

    /**
     * Equality and hashCode depend on province alone, so two actions for equal provinces are
     * interchangeable.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToSelectCity2) return false

      if (province != other.province) return false

      return true
    }

    public override fun hashCode(): Int = province.hashCode()

    public override fun toString(): String = "ActionToSelectCity2(province=$province)"
  }

  public companion object {
    @CheckResult
    public fun actionToNextStep(): NavDirections = ActionOnlyNavDirections(ResourceIds.actionProvinceNext)

    @CheckResult
    public fun actionToSelectCity2(province: LocationResponse): NavDirections =
        ActionToSelectCity2(province)
  }
}
