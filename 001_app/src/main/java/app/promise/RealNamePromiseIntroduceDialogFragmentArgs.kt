/*
 * Holds the three required navigation arguments for the real-name promise introduction dialog and
 * rebuilds them from a Bundle. fromBundle checks childId, isPromiseType and from in that order. It
 * throws IllegalArgumentException at the first missing key, or when from is present but null.
 */
package app.promise

import android.os.Bundle
import androidx.navigation.NavArgs

data class RealNamePromiseIntroduceDialogFragmentArgs(
    val childId: Long,
    val isPromiseType: Boolean,
    val from: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RealNamePromiseIntroduceDialogFragmentArgs {
            // The class loader is set before any read, so the bundle's values unparcel with this
            // app's classes.
            bundle.setClassLoader(RealNamePromiseIntroduceDialogFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("childId")) {
                throw IllegalArgumentException("Required argument \"childId\" is missing and does not have an android:defaultValue")
            }
            val childId = bundle.getLong("childId")
            if (!bundle.containsKey("isPromiseType")) {
                throw IllegalArgumentException("Required argument \"isPromiseType\" is missing and does not have an android:defaultValue")
            }
            // getBoolean returns false for an absent key, so the containsKey check above keeps a
            // missing flag from being read as false.
            val isPromiseType = bundle.getBoolean("isPromiseType")
            if (!bundle.containsKey("from")) {
                throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
            }
            val from = bundle.getString("from")
                ?: throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
            return RealNamePromiseIntroduceDialogFragmentArgs(
                childId = childId,
                isPromiseType = isPromiseType,
                from = from,
            )
        }
    }
}
