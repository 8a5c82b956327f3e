/*
 * Builds navigation requests for the search screens' pickers and the step from edit to results.
 * Each companion factory returns a data class that pairs a fixed action id with a Bundle built
 * anew on every read of arguments, using keys equal to the field names. Nullable fields are stored
 * as null entries rather than left out. The city argument is packed by whichever of Parcelable or
 * Serializable its type implements.
 */
package com.dordenix.garvelor.ui.feed.search

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import app.res.ResourceIds
import com.dordenix.garvelor.data.location.SelectCity
import java.io.Serializable

class SearchDirections private constructor() {
  companion object {
    @CheckResult
    fun actionSearchDemandFromEditToResultV2(from: String): NavDirections =
        ActionSearchDemandFromEditToResultV2(
        from
    )

    @CheckResult
    fun actionSearchDemandJobSelector(selectJobs: IntArray): NavDirections =
        ActionSearchDemandJobSelector(
        selectJobs
    )

    @CheckResult
    fun actionSearchDemandRangeSelector(
      optionType: String,
      minValue: Int,
      maxValue: Int,
      themeColor: Int
    ): NavDirections = ActionSearchDemandRangeSelector(
        optionType,
        minValue,
        maxValue,
        themeColor
    )

    @CheckResult
    fun actionSearchDemandSelector(
      type: Int,
      sex: Int,
      selected: IntArray?
    ): NavDirections = ActionSearchDemandSelector(
        type,
        sex,
        selected
    )

    @CheckResult
    fun actionSelectSearchCity(type: Int, presentCity: SelectCity?): NavDirections =
        ActionSelectSearchCity(
        type, presentCity
    )
  }

  data class ActionSearchDemandFromEditToResultV2(
    val from: String
  ) : NavDirections {
    /**
     * actionId is set per instance from ResourceIds, so every instance of one direction type maps
     * to the same action.
     */
    override val actionId: Int = ResourceIds.actionSearchDemandFromEditToResultV2

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("from", this.from)
        return result
      }
  }

  /**
   * Because this data class holds an IntArray, its equality and hashCode compare the array
   * reference, not the array's contents.
   */
  data class ActionSearchDemandJobSelector(
    val selectJobs: IntArray
  ) : NavDirections {
    override val actionId: Int = ResourceIds.actionSearchDemandJobSelector

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putIntArray("selectJobs", this.selectJobs)
        return result
      }
  }

  data class ActionSearchDemandRangeSelector(
    val optionType: String,
    val minValue: Int,
    val maxValue: Int,
    val themeColor: Int
  ) : NavDirections {
    override val actionId: Int = ResourceIds.actionSearchDemandRangeSelector

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The bounds go in unchecked against each other, so minValue 30 with maxValue 20 arrives
        // as exactly those two values.
        result.putString("optionType", this.optionType)
        result.putInt("minValue", this.minValue)
        result.putInt("maxValue", this.maxValue)
        result.putInt("themeColor", this.themeColor)
        return result
      }
  }

  data class ActionSearchDemandSelector(
    val type: Int,
    val sex: Int,
    val selected: IntArray?
  ) : NavDirections {
    override val actionId: Int = ResourceIds.actionSearchDemandSelector

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("type", this.type)
        result.putInt("sex", this.sex)
        // A null selected, which the factory allows, is stored under its key as a null array.
        result.putIntArray("selected", this.selected)
        return result
      }
  }

  data class ActionSelectSearchCity(
    val type: Int,
    val presentCity: SelectCity?
  ) : NavDirections {
    override val actionId: Int = ResourceIds.actionSelectSearchCity

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("type", this.type)
        // The interface check runs on each read of arguments. A null presentCity is cast to a
        // nullable type, so it is stored as null instead of failing the cast.
        if (Parcelable::class.java.isAssignableFrom(SelectCity::class.java)) {
          result.putParcelable("presentCity", this.presentCity as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SelectCity::class.java)) {
          result.putSerializable("presentCity", this.presentCity as Serializable?)
        } else {
          // This throws only if SelectCity implements neither interface, and then it throws on
          // every read of arguments, whatever presentCity holds.
          throw UnsupportedOperationException(SelectCity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
