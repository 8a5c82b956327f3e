/*
 * Carries the single required from string for the real-name authentication screen, rebuilt from a
 * Bundle by fromBundle.
 */
package app.promise

import android.os.Bundle
import androidx.navigation.NavArgs

data class RealNameAuthFragmentArgs(
    val from: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RealNameAuthFragmentArgs {
            bundle.setClassLoader(RealNameAuthFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("from")) {
                throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
            }
            // containsKey does not rule out a stored null, so the elvis check turns an explicit
            // null into IllegalArgumentException instead of putting null into a non-null field.
            val from = bundle.getString("from")
                ?: throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
            return RealNameAuthFragmentArgs(
                from = from,
            )
        }
    }
}
