/*
 * Reads the tip dialog's title, content and title-colour flag from a navigation Bundle into a data
 * class. fromBundle checks the keys in the order title, content, isTitleRed. The first string that
 * is missing or null throws IllegalArgumentException, so later keys are never examined; for
 * example, a bundle with neither title nor content reports only title. Only isTitleRed is
 * optional.
 */
package app.dialog2

import android.os.Bundle
import androidx.navigation.NavArgs

data class CommonTipDialogArgs(
    val title: String,
    val content: String,
    val isTitleRed: Boolean,
) : NavArgs {
    /**
     * The text uses the name CommonTipDialogFragmentArgs, so logs show that name rather than this
     * class's name.
     */
    override fun toString(): String =
        "CommonTipDialogFragmentArgs(title=$title, content=$content, isTitleRed=$isTitleRed)"

    @Suppress("CAST_NEVER_SUCCEEDS")
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CommonTipDialogArgs {
            bundle.classLoader = CommonTipDialogArgs::class.java.classLoader
            val __title: String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __content: String?
            if (bundle.containsKey("content")) {
                __content = bundle.getString("content")
                if (__content == null) {
                    throw IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue")
            }
            val __isTitleRed: Boolean
            // With the key absent, the flag defaults to true; a bundle holding only title and
            // content yields isTitleRed = true.
            if (bundle.containsKey("isTitleRed")) {
                __isTitleRed = bundle.getBoolean("isTitleRed")
            } else {
                __isTitleRed = true
            }
            return CommonTipDialogArgs(__title, __content, __isTitleRed)
        }
    }
}
