package base

import android.os.Bundle
import androidx.navigation.NavArgs

/** The search result page's argument: where it was opened from ("from"). */
data class SearchDemandResultV2FragmentArgs(
  val from: String?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SearchDemandResultV2FragmentArgs {
      bundle.setClassLoader(SearchDemandResultV2FragmentArgs::class.java.getClassLoader())
      return SearchDemandResultV2FragmentArgs(bundle.getString("from"))
    }
  }
}
