/*
 * Builds the navigation action that opens the search demand range selector with an option type, a
 * minimum, a maximum and a theme colour. All four are written into a fresh Bundle each time
 * arguments is read.
 */
package com.dordenix.garvelor.ui.feed.list

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.dordenix.garvelor.R

public class SearchDemandRangeSelectorDirections private constructor() {
  private data class ActionSearchDemandRangeSelector(
    public val optionType: String,
    public val minValue: Int,
    public val maxValue: Int,
    public val themeColor: Int
  ) : NavDirections {
    public override val actionId: Int = R.id.action_search_demand_range_selector

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("optionType", this.optionType)
        // The bounds are passed as given, and nothing here orders or clamps them, so 10 and 5
        // arrive as minValue 10 and maxValue 5.
        result.putInt("minValue", this.minValue)
        result.putInt("maxValue", this.maxValue)
        result.putInt("themeColor", this.themeColor)
        return result
      }
  }

  public companion object {
    @CheckResult
    public fun actionSearchDemandRangeSelector(
      optionType: String,
      minValue: Int,
      maxValue: Int,
      themeColor: Int
    ): NavDirections = ActionSearchDemandRangeSelector(optionType, minValue, maxValue, themeColor)
  }
}
