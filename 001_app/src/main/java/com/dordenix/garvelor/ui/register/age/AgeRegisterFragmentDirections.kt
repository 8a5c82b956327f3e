/*
 * Builds the NavDirections for the age step. One carries a LocationResponse as a Parcelable
 * argument, and the other defers to AgeDirections.
 */
package com.dordenix.garvelor.ui.register.age

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import app.res.ResourceIds
import com.dordenix.garvelor.R
import com.dordenix.garvelor.data.sys.response.LocationResponse

/**
 * The age step's actions: back to the city step (with the province already chosen), on to the
 * height step.
 */
class AgeRegisterFragmentDirections private constructor() {
    /**
     * Being a data class, two of these with equal locations compare equal.
     */
    private data class ToLocationSelect(val location: LocationResponse) : NavDirections {
        override val actionId: Int get() = R.id.actionToLocationSelect

        /**
         * Built as a new Bundle on each read. The cast throws ClassCastException if the
         * LocationResponse instance is not Parcelable.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putParcelable("location", this.location as Parcelable)
            return result
        }
    }

    companion object {
        @CheckResult
        fun toLocationSelect(location: LocationResponse): NavDirections = ToLocationSelect(location)

        @CheckResult
        fun toNextPage(): NavDirections = AgeDirections.actionToNext()
    }
}
