/*
 * Rebuilds the child-photo preview arguments from a navigation Bundle. fromBundle checks cardId,
 * imagePath, imageRatio and callTrackParam in that order, and every one is required. An absent
 * key, or a null string or tracking value, throws IllegalArgumentException, so no defaults are
 * ever filled in.
 */
package app.moments.injection

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.track.CallTrackParam
import java.io.Serializable

/**
 * 动态内的子图片统一预览参数
 * @param callTrackParam 埋点参数
 * @param imagePath 需要显示的图片地址
 * @param imageRatio 图片的宽高比
 */
data class PreviewMomentChildPhotoDialogArgs(
    val cardId: Long,
    val imagePath: String,
    val imageRatio: String,
    val callTrackParam: CallTrackParam,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreviewMomentChildPhotoDialogArgs {
            // Set before reading callTrackParam so that its Parcelable or Serializable form is
            // rebuilt with this app's class loader.
            bundle.classLoader = PreviewMomentChildPhotoDialogArgs::class.java.classLoader
            val cardId: Long
            // containsKey separates a missing id from a real 0, since getLong returns 0 for absent
            // keys.
            if (bundle.containsKey("cardId")) {
                cardId = bundle.getLong("cardId")
            } else {
                throw IllegalArgumentException("Required argument \"cardId\" is missing and does not have an android:defaultValue")
            }
            val imagePath: String
            if (bundle.containsKey("imagePath")) {
                imagePath = bundle.getString("imagePath")
                    ?: throw IllegalArgumentException("Argument \"imagePath\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"imagePath\" is missing and does not have an android:defaultValue")
            }
            val imageRatio: String
            if (bundle.containsKey("imageRatio")) {
                // imageRatio stays a raw string here, and nothing in this method parses or checks
                // it as a number.
                imageRatio = bundle.getString("imageRatio")
                    ?: throw IllegalArgumentException("Argument \"imageRatio\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"imageRatio\" is missing and does not have an android:defaultValue")
            }
            val callTrackParam: CallTrackParam
            if (bundle.containsKey("callTrackParam")) {
                // Runs only once the key is present. The test inspects CallTrackParam's class
                // rather than the bundle, so it gives the same outcome on every call.
                if (!Parcelable::class.java.isAssignableFrom(CallTrackParam::class.java) &&
                    !Serializable::class.java.isAssignableFrom(CallTrackParam::class.java)
                ) {
                    throw UnsupportedOperationException(
                        CallTrackParam::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A value of another type fails the cast with ClassCastException, while a stored
                // null reaches the elvis and throws IllegalArgumentException.
                callTrackParam = bundle["callTrackParam"] as CallTrackParam?
                    ?: throw IllegalArgumentException("Argument \"callTrackParam\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"callTrackParam\" is missing and does not have an android:defaultValue")
            }
            return PreviewMomentChildPhotoDialogArgs(cardId, imagePath, imageRatio, callTrackParam)
        }
    }
}
