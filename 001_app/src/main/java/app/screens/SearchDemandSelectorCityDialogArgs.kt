/*
 * Holds a required Int type and a nullable SelectCity, presentCity, for a navigation destination,
 * and rebuilds them from a Bundle. Both keys must be present, but unlike type the presentCity
 * value may be null and is passed through as null. equals and hashCode compare and hash both
 * fields.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.location.SelectCity
import java.io.Serializable

class SearchDemandSelectorCityDialogArgs(
    val type: Int,
    val presentCity: SelectCity?
) : NavArgs {

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as SearchDemandSelectorCityDialogArgs

        if (type != other.type) return false
        if (presentCity != other.presentCity) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type
        // Kotlin's hashCode on a nullable value gives 0 for null, so with type 3 and no city the
        // result is 31 * 3 + 0 = 93.
        result = 31 * result + presentCity.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchDemandSelectorCityDialogArgs(type=$type, presentCity=$presentCity)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchDemandSelectorCityDialogArgs {
            bundle.classLoader = SearchDemandSelectorCityDialogArgs::class.java.classLoader
            val __type : Int
            if (bundle.containsKey("type")) {
                // getInt is only reached after the key check, so a missing type fails instead of
                // silently becoming 0.
                __type = bundle.getInt("type")
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val __presentCity : SelectCity?
            if (bundle.containsKey("presentCity")) {
                if (Parcelable::class.java.isAssignableFrom(SelectCity::class.java) ||
                    Serializable::class.java.isAssignableFrom(SelectCity::class.java)) {
                    // The cast to the nullable type accepts a stored null, and no null check
                    // follows, so a null city is a valid argument.
                    __presentCity = bundle.get("presentCity") as SelectCity?
                } else {
                    throw UnsupportedOperationException(SelectCity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // The key itself is still required, even though its value may be null.
                throw IllegalArgumentException("Required argument \"presentCity\" is missing and does not have an android:defaultValue")
            }
            return SearchDemandSelectorCityDialogArgs(__type, __presentCity)
        }
    }
}
