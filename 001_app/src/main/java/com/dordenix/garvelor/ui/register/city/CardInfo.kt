package com.dordenix.garvelor.ui.register.city

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.res.ResourceIds
import com.dordenix.garvelor.data.sys.response.LocationResponse

/** The province step's directions: on to the city step with the province, back to the gender step. */
object CardInfo {
    private data class ToNext(val location: LocationResponse) : NavDirections {
        override val actionId: Int get() = ResourceIds.actionProvinceNext
        override val arguments: Bundle get() = Bundle().apply { putParcelable("location", location) }
    }

    @CheckResult
    fun toNext(location: LocationResponse): NavDirections = ToNext(location)

    @CheckResult
    fun toPrevious(): NavDirections = ActionOnlyNavDirections(ResourceIds.actionBack)
}
