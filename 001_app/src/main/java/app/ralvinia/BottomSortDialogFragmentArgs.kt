/*
 * Rebuilds navigation arguments from a Bundle. fromBundle reads an int position and a string
 * array, and throws IllegalArgumentException for a missing key or a null array before it
 * constructs the data class.
 */
package app.ralvinia

import android.os.Bundle
import androidx.navigation.NavArgs

data class BottomSortDialogFragmentArgs(
    val selectPosition: Int,
    val selectList: Array<String>
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BottomSortDialogFragmentArgs {
            bundle.classLoader = BottomSortDialogFragmentArgs::class.java.classLoader
            val __selectPosition : Int
            // The key check is needed because getInt returns 0 for an absent key, which would
            // otherwise pass as a valid position.
            if (bundle.containsKey("selectPosition")) {
                __selectPosition = bundle.getInt("selectPosition")
            } else {
                throw IllegalArgumentException("Required argument \"selectPosition\" is missing and does not have an android:defaultValue")
            }
            val __selectList : Array<String>?
            if (bundle.containsKey("selectList")) {
                __selectList = bundle.getStringArray("selectList")
                // A key that is present but holds null is rejected with its own message, separate
                // from a missing key.
                if (__selectList == null) {
                    throw IllegalArgumentException("Argument \"selectList\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectList\" is missing and does not have an android:defaultValue")
            }
            return BottomSortDialogFragmentArgs(__selectPosition, __selectList)
        }
    }
}
