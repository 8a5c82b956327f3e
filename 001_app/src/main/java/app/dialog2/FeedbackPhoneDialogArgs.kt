/*
 * Holds the child id and source label for the feedback-phone dialog and rebuilds them from a
 * Bundle. Both keys are required, and fromBundle throws IllegalArgumentException on the first one
 * that is absent.
 */
package app.dialog2

import android.os.Bundle

data class FeedbackPhoneDialogArgs(
    val childId: Long,
    val viewFrom: String
) : androidx.navigation.NavArgs {
    override fun toString(): String {
        return "FeedbackPhoneDialogFragmentArgs(childId=" + childId + ", viewFrom=" + viewFrom + ")"
    }

    companion object Parser {
        @kotlin.jvm.JvmStatic
        fun fromBundle(bundle: Bundle): FeedbackPhoneDialogArgs {
            bundle.classLoader = FeedbackPhoneDialogArgs::class.java.classLoader
            val __childId: Long
            if (bundle.containsKey("childId")) {
                // The key is checked first because getLong returns 0 for a missing key, which
                // would look like a real id.
                __childId = bundle.getLong("childId")
            } else {
                throw IllegalArgumentException("Required argument \"childId\" is missing and does not have an android:defaultValue")
            }
            val __viewFrom: String?
            if (bundle.containsKey("viewFrom")) {
                // getString returns null both for a stored null and for a non-string value, and
                // both cases are rejected by the check below.
                __viewFrom = bundle.getString("viewFrom")
                if (__viewFrom == null) {
                    throw IllegalArgumentException("Argument \"viewFrom\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"viewFrom\" is missing and does not have an android:defaultValue")
            }
            return FeedbackPhoneDialogArgs(
                __childId,
                __viewFrom
            )
        }
    }
}
