/*
 * Rebuilds the arguments for playing a moment video from a navigation Bundle. fromBundle reads
 * cardId, video and videoUrl in that order and throws IllegalArgumentException at the first key
 * that is absent or holds null, so callers get either a complete object or an exception.
 */
package app.moments.injection

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordenix.garvelor.ui.moments.data.entity.MomentVideoType
import java.io.Serializable

data class MomentVideoPlayActivityArgs(
    val cardId: Long,
    val video: MomentVideoType,
    val videoUrl: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MomentVideoPlayActivityArgs {
            // Set before any read so that a Parcelable or Serializable value such as the video
            // entry is rebuilt with this app's class loader.
            bundle.classLoader = MomentVideoPlayActivityArgs::class.java.classLoader
            val cardId: Long
            // The key check comes first because getLong yields 0 for an absent key, so a missing
            // id would otherwise look like card 0.
            if (bundle.containsKey("cardId")) {
                cardId = bundle.getLong("cardId")
            } else {
                throw IllegalArgumentException("Required argument \"cardId\" is missing and does not have an android:defaultValue")
            }
            if (!bundle.containsKey("video")) {
                throw IllegalArgumentException("Required argument \"video\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(MomentVideoType::class.java) && !Serializable::class.java.isAssignableFrom(
                    MomentVideoType::class.java
                )
            ) {
                throw UnsupportedOperationException(MomentVideoType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A stored value of another type fails this cast with ClassCastException, not the
            // IllegalArgumentException below.
            val video: MomentVideoType? = bundle.get("video") as MomentVideoType?
            if (video == null) {
                throw IllegalArgumentException("Argument \"video\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("videoUrl")) {
                throw IllegalArgumentException("Required argument \"videoUrl\" is missing and does not have an android:defaultValue")
            }
            val videoUrl: String? = bundle.getString("videoUrl")
            if (videoUrl == null) {
                throw IllegalArgumentException("Argument \"videoUrl\" is marked as non-null but was passed a null value.")
            }

            return MomentVideoPlayActivityArgs(cardId, video, videoUrl)
        }
    }
}
