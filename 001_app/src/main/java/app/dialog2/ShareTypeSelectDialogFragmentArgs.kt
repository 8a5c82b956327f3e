/*
 * Carries four required share strings to a dialog: toBundle writes them under fixed keys and
 * fromBundle reads them back from the same keys. fromBundle checks title, desc, webUrl and
 * coverUrl in that order and throws IllegalArgumentException when a key is missing or holds null,
 * so the first bad field stops the read. The key strings in both methods must match, or a round
 * trip fails.
 */
package app.dialog2

import android.os.Bundle
import androidx.navigation.NavArgs

data class ShareTypeSelectDialogFragmentArgs(
        val title: String,
        val desc: String,
        val webUrl: String,
        val coverUrl: String
) : NavArgs {
    /**
     * Each value is stored under the key that fromBundle reads, so fromBundle(args.toBundle())
     * gives an equal object. Empty strings pass through unchanged, because only null is rejected.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("desc", this.desc)
        result.putString("webUrl", this.webUrl)
        result.putString("coverUrl", this.coverUrl)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareTypeSelectDialogFragmentArgs {
            // The class loader is set before any read, as in the other argument classes.
            bundle.classLoader = ShareTypeSelectDialogFragmentArgs::class.java.classLoader
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                // A key mapped to null, as after putString("title", null), is reported with a
                // different message from a missing key.
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __desc : String?
            if (bundle.containsKey("desc")) {
                __desc = bundle.getString("desc")
                if (__desc == null) {
                    throw IllegalArgumentException("Argument \"desc\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"desc\" is missing and does not have an android:defaultValue")
            }
            val __webUrl : String?
            if (bundle.containsKey("webUrl")) {
                __webUrl = bundle.getString("webUrl")
                if (__webUrl == null) {
                    throw IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"webUrl\" is missing and does not have an android:defaultValue")
            }
            val __coverUrl : String?
            if (bundle.containsKey("coverUrl")) {
                __coverUrl = bundle.getString("coverUrl")
                if (__coverUrl == null) {
                    throw IllegalArgumentException("Argument \"coverUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"coverUrl\" is missing and does not have an android:defaultValue")
            }
            // Fields are passed in constructor order, so swapping two String arguments here would
            // compile without error.
            return ShareTypeSelectDialogFragmentArgs(__title, __desc, __webUrl, __coverUrl)
        }
    }
}
