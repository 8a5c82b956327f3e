/*
 * Carries one AddButlerAlert as navigation arguments and converts it to and from a Bundle under
 * the key "addBulterAlert". toBundle picks putParcelable or putSerializable by checking which
 * interface the alert type implements at runtime, and fromBundle reads the value back and casts
 * it. Both directions throw UnsupportedOperationException if the type implements neither
 * interface. fromBundle also throws IllegalArgumentException when the key is absent or holds null.
 * Both methods must use the same key string.
 */
package app.feed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.sys.AddButlerAlert
import java.io.Serializable

data class AddButlerDialogArgs(val alert: AddButlerAlert): NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val bundle = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(AddButlerAlert::class.java)) {
            bundle.putParcelable("addBulterAlert", this.alert as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddButlerAlert::class.java)) {
            bundle.putSerializable("addBulterAlert", this.alert as Serializable)
        } else {
            throw UnsupportedOperationException(
                AddButlerAlert::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return bundle
    }

    override fun toString(): String = "HomeAddButlerDialogFragmentArgs(addBulterAlert=" + alert + ")"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddButlerDialogArgs {
            // The app's class loader is set first so the stored alert can be reconstructed.
            bundle.classLoader = AddButlerDialogArgs::class.java.classLoader
            val __addBulterAlert : AddButlerAlert?
            if (bundle.containsKey("addBulterAlert")) {
                if (Parcelable::class.java.isAssignableFrom(AddButlerAlert::class.java) ||
                    Serializable::class.java.isAssignableFrom(AddButlerAlert::class.java)
                ) {
                    __addBulterAlert =
                        bundle.get("addBulterAlert") as AddButlerAlert?
                    if (__addBulterAlert == null) {
                        throw IllegalArgumentException("Argument \"addBulterAlert\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        AddButlerAlert::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"addBulterAlert\" is missing and does not have an android:defaultValue")
            }
            return AddButlerDialogArgs(__addBulterAlert)
        }
    }
}
