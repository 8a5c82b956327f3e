/*
 * Holds the arguments of the upload-photo demo dialog and rebuilds them from a Bundle.
 * is_front_photo, replace_id and viewFrom are required. isShowCouponTip is optional and defaults
 * to false. fromBundle throws IllegalArgumentException on the first required key that is absent,
 * and also when viewFrom is present but null.
 */
package app.dialog2

import android.os.Bundle

data class UploadPhotoDemoDialogArgs(
    val isFrontPhoto: Boolean,
    val replaceId: Long,
    val viewFrom: String,
    val isShowCouponTip: Boolean
) : androidx.navigation.NavArgs {
    override fun toString(): String {
        return "UploadPhotoDemoDialogFragmentArgs(isFrontPhoto=" + isFrontPhoto + ", replaceId=" + replaceId + ", viewFrom=" + viewFrom + ", isShowCouponTip=" + isShowCouponTip + ")"
    }

    companion object Parser {
        @kotlin.jvm.JvmStatic
        fun fromBundle(bundle: Bundle): UploadPhotoDemoDialogArgs {
            bundle.classLoader = UploadPhotoDemoDialogArgs::class.java.classLoader
            val __isFrontPhoto: Boolean
            // The first two keys are snake_case while the others are camelCase, so callers must
            // use these exact strings.
            if (bundle.containsKey("is_front_photo")) {
                __isFrontPhoto = bundle.getBoolean("is_front_photo")
            } else {
                throw IllegalArgumentException("Required argument \"is_front_photo\" is missing and does not have an android:defaultValue")
            }
            val __replaceId: Long
            if (bundle.containsKey("replace_id")) {
                // The key is checked first because getLong returns 0 for an absent key.
                __replaceId = bundle.getLong("replace_id")
            } else {
                throw IllegalArgumentException("Required argument \"replace_id\" is missing and does not have an android:defaultValue")
            }
            val __viewFrom: String?
            if (bundle.containsKey("viewFrom")) {
                // A stored null, or a value that is not a string, ends up null here and is
                // rejected below.
                __viewFrom = bundle.getString("viewFrom")
                if (__viewFrom == null) {
                    throw IllegalArgumentException("Argument \"viewFrom\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"viewFrom\" is missing and does not have an android:defaultValue")
            }
            val __isShowCouponTip: Boolean
            if (bundle.containsKey("isShowCouponTip")) {
                // This is the only argument with a fallback: if the key is absent, the value is
                // false rather than an error.
                __isShowCouponTip = bundle.getBoolean("isShowCouponTip")
            } else {
                __isShowCouponTip = false
            }
            // The arguments are passed positionally in constructor order, so reordering the
            // properties means reordering this call too.
            return UploadPhotoDemoDialogArgs(
                __isFrontPhoto,
                __replaceId,
                __viewFrom,
                __isShowCouponTip
            )
        }
    }
}
