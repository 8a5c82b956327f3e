/*
 * Shows up to nine images of a MultiImageType in one grid row, placing one URL per view in a fixed
 * order and hiding views that have no URL. A click on any image reports the click on the
 * DynamicItem. It then hands the visible views, the whole URL list and the tapped position to the
 * shared SingleImageHolder.ImageListener.
 */
package app.moments.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.google.android.material.imageview.ShapeableImageView
import com.dordenix.garvelor.ui.moments.MomentViewModel.MomentItem.DynamicItem
import com.dordenix.garvelor.ui.moments.data.entity.MomentItem.MultiImageType
import app.binding.ShapeGalleryBinding
import app.ui.ViewHelper

// The binding names its views by their ids: image4 is the spacer this holder reads as iv3Space.
private val ShapeGalleryBinding.iv3Space get() = image4

class ImageGridHolder(
    parent: ViewGroup,
    private val requestManager: RequestManager,
    private val listener: SingleImageHolder.ImageListener,
    private val binding: ShapeGalleryBinding = ShapeGalleryBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * image4 is left out because it is the spacer, so list index 3 maps to image5. With four URLs,
     * image1, image2, image3 and image5 show with the spacer visible.
     */
    private val imageViews: List<ShapeableImageView> = listOf(
        binding.image1, binding.image2, binding.image3,
        binding.image5, binding.image6, binding.image7, binding.image8,
        binding.image9, binding.image10
    )

    fun bind(itemInfo: MultiImageType, outData: DynamicItem) {
        // 占位视图仅在四张图时显示
        binding.iv3Space.isVisible = itemInfo.imgUrls.size == 4
        imageViews.forEachIndexed { index, imageView ->
            val data = itemInfo.imgUrls.getOrNull(index)
            // Null when the slot has no URL, which also clears the transition name and tag left by
            // a recycled binding.
            imageView.transitionName = data?.trimCoverUrl
            imageView.tag = data?.trimCoverUrl
            imageView.isVisible = null != data
            requestManager.load(data?.trimCoverUrl).into(imageView)
            with(ViewHelper) {
                imageView.setDebouncedClickListener {
                    outData.trackClick(itemInfo)
                    // The filter runs at click time. URLs fill views from index 0, so the visible
                    // views form a prefix of imageViews and index still points at the tapped view
                    // in this list.
                    val shouldImageViews = imageViews.filter { it.isVisible }
                    listener.onImageClick(outData.response, shouldImageViews, itemInfo.imgUrls, index)
                }
            }
        }
    }

}
