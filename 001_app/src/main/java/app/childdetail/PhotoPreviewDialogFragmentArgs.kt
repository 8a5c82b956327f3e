/*
 * Rebuilds the photo preview dialog's navigation arguments from a Bundle, reading each value by
 * its string key. childId, index and callTrackParam are required, and a missing one throws
 * IllegalArgumentException. canShowUploadGuide is the only value with a fallback, false. Callers
 * hand the fragment's arguments Bundle to fromBundle and get an immutable data class back.
 */
package app.childdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.track.CallTrackParam
import java.io.Serializable

data class PhotoPreviewDialogFragmentArgs(
    val childId: Long,
    val index: Int,
    val callTrackParam: CallTrackParam,
    val canShowUploadGuide: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhotoPreviewDialogFragmentArgs {
            // Setting the class loader first lets the Bundle unparcel the custom CallTrackParam
            // type with the app's classes.
            bundle.classLoader = PhotoPreviewDialogFragmentArgs::class.java.classLoader
            val __childId: Long
            // containsKey is checked before reading because getLong returns 0 for an absent key,
            // which would hide a missing argument.
            if (bundle.containsKey("child_id")) {
                __childId = bundle.getLong("child_id")
            } else {
                throw IllegalArgumentException("Required argument \"child_id\" is missing and does not have an android:defaultValue")
            }
            val __index: Int
            if (bundle.containsKey("index")) {
                __index = bundle.getInt("index")
            } else {
                throw IllegalArgumentException("Required argument \"index\" is missing and does not have an android:defaultValue")
            }
            val __callTrackParam: CallTrackParam?
            if (bundle.containsKey("callTrackParam")) {
                // The type must be Parcelable or Serializable for the cast below to be valid; any
                // other type is rejected.
                if (Parcelable::class.java.isAssignableFrom(CallTrackParam::class.java) ||
                    Serializable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
                    __callTrackParam = bundle.get("callTrackParam") as CallTrackParam?
                } else {
                    throw UnsupportedOperationException(CallTrackParam::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected too, separately from the
                // missing-key case.
                if (__callTrackParam == null) {
                    throw IllegalArgumentException("Argument \"callTrackParam\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"callTrackParam\" is missing and does not have an android:defaultValue")
            }
            val __canShowUploadGuide: Boolean
            if (bundle.containsKey("canShowUploadGuide")) {
                __canShowUploadGuide = bundle.getBoolean("canShowUploadGuide")
            } else {
                // An absent key gives false, so callers may omit this flag.
                __canShowUploadGuide = false
            }
            return PhotoPreviewDialogFragmentArgs(__childId, __index, __callTrackParam,
                    __canShowUploadGuide)
        }
    }
}
