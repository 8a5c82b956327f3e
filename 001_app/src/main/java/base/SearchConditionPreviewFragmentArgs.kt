package base

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.child.response.DemandQuickDataStatusWrapper

/** The search condition preview's arguments: the search status with its quick result ("demand"), and where it was opened from ("from"). */
data class SearchConditionPreviewFragmentArgs(
  val demand: DemandQuickDataStatusWrapper,
  val from: String?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SearchConditionPreviewFragmentArgs {
      bundle.setClassLoader(SearchConditionPreviewFragmentArgs::class.java.getClassLoader())
      val demand = bundle.getParcelable<DemandQuickDataStatusWrapper>("demand")
        ?: throw IllegalArgumentException("Required argument \"demand\" is missing or null")
      return SearchConditionPreviewFragmentArgs(demand, bundle.getString("from"))
    }
  }
}
