/*
 * Rebuilds the city step's navigation argument from a Bundle; fromBundle requires the parcelable
 * province under "location" and throws when it is absent.
 */
package fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.sys.response.LocationResponse

/** The city step's argument: the province chosen on the step before ("location"). */
data class CityRegister2Args(val location: LocationResponse) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CityRegister2Args {
            // The class loader is set before reading, so the bundle can unmarshal the
            // LocationResponse parcelable.
            bundle.classLoader = CityRegister2Args::class.java.classLoader
            val location = bundle.getParcelable<LocationResponse>("location")
                ?: throw IllegalArgumentException("Required argument \"location\" is missing")
            return CityRegister2Args(location)
        }
    }
}
