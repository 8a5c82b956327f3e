/*
 * Holds a single required IntArray argument, selectJobs, and reads it back from a Bundle. It
 * throws IllegalArgumentException when the key is missing or its value is null. Equality, hash and
 * string form use the array's contents.
 */
package app.screens

import android.os.Bundle
import androidx.navigation.NavArgs

class SearchDemandJobSelectorDialogArgs(
    val selectJobs: IntArray
) : NavArgs {

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as SearchDemandJobSelectorDialogArgs

        // contentEquals compares the ints in order, so arrays [1, 2] and [2, 1] are not equal.
        if (!selectJobs.contentEquals(other.selectJobs)) return false

        return true
    }

    override fun hashCode(): Int {
        return selectJobs.contentHashCode()
    }

    override fun toString(): String {
        return "SearchDemandJobSelectorDialogArgs(selectJobs=${selectJobs.contentToString()})"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchDemandJobSelectorDialogArgs {
            bundle.classLoader = SearchDemandJobSelectorDialogArgs::class.java.classLoader
            val __selectJobs : IntArray?
            if (bundle.containsKey("selectJobs")) {
                // Bundle.getIntArray returns null both for a stored null and for a value of
                // another type, so the check below rejects both cases.
                __selectJobs = bundle.getIntArray("selectJobs")
            } else {
                throw IllegalArgumentException("Required argument \"selectJobs\" is missing and does not have an android:defaultValue")
            }
            if (__selectJobs == null) {
                throw IllegalArgumentException("Argument \"selectJobs\" is marked as non-null but was passed a null value.")
            }
            return SearchDemandJobSelectorDialogArgs(__selectJobs)
        }
    }
}
