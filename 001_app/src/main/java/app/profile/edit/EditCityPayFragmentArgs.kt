/*
 * Holds the two required navigation arguments for the city pay edit screen and rebuilds them from
 * a Bundle. fromBundle checks priceInfo first, then selectCity. A missing key or a null value
 * raises IllegalArgumentException. A type that is neither Parcelable nor Serializable raises
 * UnsupportedOperationException.
 */
package app.profile.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.child.response.UpdatePresentCityPayInfo
import com.dordenix.garvelor.data.location.SelectCity
import java.io.Serializable

data class EditCityPayFragmentArgs(
    val priceInfo: UpdatePresentCityPayInfo,
    val selectCity: SelectCity
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditCityPayFragmentArgs {
            // This is set before any read so that parcelled values unmarshal with this class's
            // loader.
            bundle.classLoader = EditCityPayFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("priceInfo")) throw IllegalArgumentException("Required argument \"priceInfo\" is missing and does not have an android:defaultValue")
            if (!Parcelable::class.java.isAssignableFrom(UpdatePresentCityPayInfo::class.java) &&
                !Serializable::class.java.isAssignableFrom(UpdatePresentCityPayInfo::class.java)
            ) throw UnsupportedOperationException("${UpdatePresentCityPayInfo::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            // Casting to a nullable type lets a stored null reach the elvis and fail with a clear
            // message. A value of another type fails the cast with ClassCastException instead.
            val priceInfo = bundle.get("priceInfo") as UpdatePresentCityPayInfo?
                ?: throw IllegalArgumentException("Argument \"priceInfo\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("selectCity")) throw IllegalArgumentException("Required argument \"selectCity\" is missing and does not have an android:defaultValue")
            if (!Parcelable::class.java.isAssignableFrom(SelectCity::class.java) &&
                !Serializable::class.java.isAssignableFrom(SelectCity::class.java)
            ) throw UnsupportedOperationException("${SelectCity::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            val selectCity = bundle.get("selectCity") as SelectCity?
                ?: throw IllegalArgumentException("Argument \"selectCity\" is marked as non-null but was passed a null value.")
            return EditCityPayFragmentArgs(priceInfo, selectCity)
        }
    }
}
