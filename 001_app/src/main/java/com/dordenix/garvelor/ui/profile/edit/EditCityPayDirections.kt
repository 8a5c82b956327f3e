/*
 * Builds the navigation action that opens the city pay editor, carrying a price info object and a
 * selected city in its argument bundle. Callers use the companion factory and get back a
 * NavDirections, whose actionId and arguments are read when navigating.
 */
package com.dordenix.garvelor.ui.profile.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.dordenix.garvelor.data.child.response.UpdatePresentCityPayInfo
import com.dordenix.garvelor.data.location.SelectCity
import java.io.Serializable
import app.res.ResourceIds

public class EditCityPayDirections private constructor() {
    public data class ActionEditCityPay(
        public val priceInfo: UpdatePresentCityPayInfo,

        public val selectCity: SelectCity
    ) : NavDirections {
        /**
         * This is a body property, not a constructor one, so data-class equality and hashing
         * depend only on priceInfo and selectCity.
         */
        public override val actionId: Int = ResourceIds.actionEditCityPay

        public override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                // The type check runs on every read of arguments. Parcelable is tried before
                // Serializable, so a class implementing both is stored as a parcelable.
                if (Parcelable::class.java.isAssignableFrom(UpdatePresentCityPayInfo::class.java)) {
                    result.putParcelable("priceInfo", this.priceInfo as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(UpdatePresentCityPayInfo::class.java)) {
                    result.putSerializable("priceInfo", this.priceInfo as Serializable)
                } else {
                    // This is thrown only when the class implements neither interface, and then
                    // selectCity is never written.
                    throw UnsupportedOperationException(UpdatePresentCityPayInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The same check is repeated for the second argument under its own key.
                if (Parcelable::class.java.isAssignableFrom(SelectCity::class.java)) {
                    result.putParcelable("selectCity", this.selectCity as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SelectCity::class.java)) {
                    result.putSerializable("selectCity", this.selectCity as Serializable)
                } else {
                    throw UnsupportedOperationException(SelectCity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A new Bundle is built on every read, so changing the returned bundle does not
                // affect the action.
                return result
            }
    }

    public companion object EditCityPayDirectionsFactory {
        @CheckResult
        public fun actionEditCityPay(priceInfo: UpdatePresentCityPayInfo, selectCity: SelectCity):
                NavDirections = ActionEditCityPay(priceInfo, selectCity)
    }
}
