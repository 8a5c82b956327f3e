/*
 * Holds the two required navigation arguments for the promise screen and rebuilds them from a
 * Bundle. fromBundle checks childId first and then from, and throws IllegalArgumentException at
 * the first missing key. It also throws when from is present but null.
 */
package app.promise

import android.os.Bundle
import androidx.navigation.NavArgs

data class PromiseFragmentArgs(
    val childId: Long,
    val from: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromiseFragmentArgs {
            bundle.setClassLoader(PromiseFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("childId")) {
                throw IllegalArgumentException("Required argument \"childId\" is missing and does not have an android:defaultValue")
            }
            // This read happens only after the key check, because getLong returns 0 for an absent
            // key and a missing id would otherwise pass silently.
            val childId = bundle.getLong("childId")
            if (!bundle.containsKey("from")) {
                throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
            }
            val from = bundle.getString("from")
                ?: throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
            return PromiseFragmentArgs(
                childId = childId,
                from = from,
            )
        }
    }
}
