/*
 * Carries a child id and an array of FeedbackTag values for a destination and rebuilds them from a
 * Bundle. fromBundle checks childId first, then feedbacks. It throws IllegalArgumentException when
 * a key is missing or the array is null.
 */
package app.dialog2

import android.os.Bundle
import androidx.navigation.NavArgs

import com.dordenix.garvelor.data.child.FeedbackTag

/**
 * Because feedbacks is an Array, the data class's equals and hashCode compare it by reference, not
 * by contents.
 */
data class FeedBackChildDialogFragmentArgs(
    val childId: Long,
    val feedbacks: Array<FeedbackTag>
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeedBackChildDialogFragmentArgs {
            bundle.setClassLoader(FeedBackChildDialogFragmentArgs::class.java.classLoader)
            val __childId : Long
            if (bundle.containsKey("childId")) {
                // This read happens only after containsKey, so getLong's 0 fallback for a missing
                // key cannot slip through as a real id.
                __childId = bundle.getLong("childId")
            } else {
                throw IllegalArgumentException("Required argument \"childId\" is missing and does not have an android:defaultValue")
            }
            val __feedbacks : Array<FeedbackTag>?
            if (bundle.containsKey("feedbacks")) {
                @Suppress("UNCHECKED_CAST","DEPRECATION")
                val __array = bundle.getParcelableArray("feedbacks")
                val __inner: Array<FeedbackTag>?
                if (__array != null) {
                    @Suppress("UNCHECKED_CAST")
                    val __assignArray : Array<FeedbackTag> = Array<FeedbackTag>(__array.size) {
                        __array[it] as FeedbackTag
                    }
                    __inner = __assignArray
                } else {
                    __inner = null
                }
                if (__inner == null) {
                    throw IllegalArgumentException("Argument \"feedbacks\" is marked as non-null but was passed a null value.")
                }
                __feedbacks = __inner
            } else {
                throw IllegalArgumentException("Required argument \"feedbacks\" is missing and does not have an android:defaultValue")
            }
            return FeedBackChildDialogFragmentArgs(__childId, __feedbacks)
        }
    }
}
