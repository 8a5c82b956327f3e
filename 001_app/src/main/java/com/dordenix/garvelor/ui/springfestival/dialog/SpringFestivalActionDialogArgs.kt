/*
 * Holds the one Parcelable argument of the pop-up dialog. toBundle writes it under "response", and
 * fromBundle reads it back from the same key, so the two methods round-trip.
 */
package com.dordenix.garvelor.ui.springfestival.dialog

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.springfestival.response.SpringFestivalDialogResponse

/** The spring festival daily pop-ups' argument: the pop-up the backend sent ("response"). */
data class SpringFestivalActionDialogArgs(
  val response: SpringFestivalDialogResponse
) : NavArgs {
  fun toBundle(): Bundle = Bundle().apply { putParcelable("response", response) }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SpringFestivalActionDialogArgs {
      // Set before reading, so the Parcelable is rebuilt with this class's loader.
      bundle.setClassLoader(SpringFestivalActionDialogArgs::class.java.classLoader)
      // A missing or null "response" throws IllegalArgumentException, so args are never built
      // without a pop-up.
      @Suppress("DEPRECATION")
      val response = bundle.getParcelable<SpringFestivalDialogResponse>("response")
        ?: throw IllegalArgumentException("Argument \"response\" is missing")
      return SpringFestivalActionDialogArgs(response)
    }
  }
}
