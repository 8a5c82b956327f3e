/*
 * Rebuilds the photo-preview arguments from a navigation Bundle. cardId, index and imageList are
 * required and throw IllegalArgumentException when absent, while isPoster is the one optional key
 * and falls back to false.
 */
package app.moments.injection

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dordenix.garvelor.ui.moments.data.entity.MomentImageType

data class PreviewMomentPhotoDialogArgs(
    val cardId: Long,
    val index: Int,
    val imageList: Array<MomentImageType>,
    val isPoster: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreviewMomentPhotoDialogArgs {
            // Set before getParcelableArray so that the stored image entries are rebuilt with this
            // app's class loader.
            bundle.classLoader = PreviewMomentPhotoDialogArgs::class.java.classLoader
            val cardId: Long
            if (bundle.containsKey("cardId")) {
                cardId = bundle.getLong("cardId")
            } else {
                throw IllegalArgumentException("Required argument \"cardId\" is missing and does not have an android:defaultValue")
            }
            val index: Int
            if (bundle.containsKey("index")) {
                // index is not compared with imageList's size here, so a value past the end passes
                // through unchecked.
                index = bundle.getInt("index")
            } else {
                throw IllegalArgumentException("Required argument \"index\" is missing and does not have an android:defaultValue")
            }
            val imageList: Array<MomentImageType>
            if (bundle.containsKey("imageList")) {
                // getParcelableArray returns plain Parcelables, so each element is cast and copied
                // into a new typed array. A single element of another type throws
                // ClassCastException.
                imageList = bundle.getParcelableArray("imageList")
                    ?.map { it as MomentImageType }?.toTypedArray() ?: throw IllegalArgumentException("Argument \"imageList\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"imageList\" is missing and does not have an android:defaultValue")
            }
            val isPoster: Boolean

            if (bundle.containsKey("isPoster")) {
                isPoster = bundle.getBoolean("isPoster")
            } else {
                isPoster = false
            }
            return PreviewMomentPhotoDialogArgs(cardId, index, imageList, isPoster)
        }
    }
}
