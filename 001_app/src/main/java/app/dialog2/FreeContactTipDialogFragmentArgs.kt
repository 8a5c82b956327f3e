/*
 * Carries a free count and an array of FreeContactShowChildInfo for a destination and rebuilds
 * them from a Bundle. fromBundle requires both keys and reads freeCount, then freeChildList. It
 * throws IllegalArgumentException if either key is absent or the array is null.
 */
package app.dialog2

import android.os.Bundle
import androidx.navigation.NavArgs

import com.dordenix.garvelor.data.child.FreeContactShowChildInfo

/**
 * Because freeChildList is an Array, the generated equals and hashCode use array identity, so two
 * instances with equal contents in separate arrays are not equal.
 */
data class FreeContactTipDialogFragmentArgs(
    val freeCount: Int,
    val freeChildList: Array<FreeContactShowChildInfo>
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FreeContactTipDialogFragmentArgs {
            bundle.setClassLoader(FreeContactTipDialogFragmentArgs::class.java.classLoader)
            val __freeCount : Int
            if (bundle.containsKey("freeCount")) {
                // The key is only read once it is known to exist, so getInt's 0 default is never
                // mistaken for a passed count.
                __freeCount = bundle.getInt("freeCount")
            } else {
                throw IllegalArgumentException("Required argument \"freeCount\" is missing and does not have an android:defaultValue")
            }
            val __freeChildList : Array<FreeContactShowChildInfo>?
            if (bundle.containsKey("freeChildList")) {
                @Suppress("UNCHECKED_CAST","DEPRECATION")
                val __array = bundle.getParcelableArray("freeChildList")
                val __inner: Array<FreeContactShowChildInfo>?
                if (__array != null) {
                    @Suppress("UNCHECKED_CAST")
                    val __assignArray : Array<FreeContactShowChildInfo> = Array<FreeContactShowChildInfo>(__array.size) {
                        __array[it] as FreeContactShowChildInfo
                    }
                    __inner = __assignArray
                } else {
                    __inner = null
                }
                // An empty array passes this check; only a null array is rejected.
                if (__inner == null) {
                    throw IllegalArgumentException("Argument \"freeChildList\" is marked as non-null but was passed a null value.")
                }
                __freeChildList = __inner
            } else {
                throw IllegalArgumentException("Required argument \"freeChildList\" is missing and does not have an android:defaultValue")
            }
            return FreeContactTipDialogFragmentArgs(__freeCount, __freeChildList)
        }
    }
}
