/*
 * Binds one poster image of a MomentPosterType. The cover URL becomes the view's transition name
 * and tag. A click reports to the DynamicItem and opens the poster through PosterListener with
 * single-item lists at index 0. The image is then sized and loaded with Glide.
 */
package app.moments.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.ui.moments.MomentViewModel.MomentItem.DynamicItem
import com.dordenix.garvelor.ui.moments.data.entity.MomentPosterType
import app.binding.AvatarBinding
import app.ui.ext.loadWithRatioLayout
import moment.data.MomentItemResponse
import app.ui.ViewHelper

// The binding names its view by its id; the name this holder reads it by.
private val AvatarBinding.ivPosterImage get() = shapeableImageView

/**
 * 单个图片显示
 */
class PosterHolder(
    parent: ViewGroup,
    private val requestManager: RequestManager,
    private val listener: PosterListener,
    private val binding: AvatarBinding = AvatarBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {

    fun bindPoster(itemInfo: MomentPosterType, outData: DynamicItem) {
        binding.ivPosterImage.transitionName = itemInfo.trimCoverUrl
        binding.ivPosterImage.tag = itemInfo.trimCoverUrl
        with(ViewHelper) {
            binding.ivPosterImage.setDebouncedClickListener {
                outData.trackClick(itemInfo)
                listener.onPosterClick(
                    outData.response,
                    listOf(binding.ivPosterImage),
                    listOf(itemInfo),
                    0
                )
            }
        }
        // The cast requires the image's parent to be a ConstraintLayout. Assigning the params back
        // to the view is what makes the new ratio take effect.
        binding.ivPosterImage.layoutParams =
            (binding.ivPosterImage.layoutParams as ConstraintLayout.LayoutParams).apply {

                binding.ivPosterImage.scaleType = ImageView.ScaleType.CENTER_CROP

                // A positive width and height let the ratio drive the layout. For 1080 by 1920 the
                // string is h,1080:1920, so the height follows the width at 1920/1080. Otherwise
                // loadWithRatioLayout loads the image instead.
                if (itemInfo.width > 0 && itemInfo.height > 0) {
                    // 设定了 宽度 的宽高比
                    dimensionRatio = "h,${itemInfo.width}:${itemInfo.height}"
                    requestManager.load(itemInfo.trimCoverUrl).dontAnimate().into(binding.ivPosterImage)
                } else {
                    requestManager.load(itemInfo.trimCoverUrl).loadWithRatioLayout(binding.ivPosterImage)
                }
            }
    }

    /**
     * Callback for poster clicks. sharedViews and posters line up by index, and selectIndex picks
     * the tapped one.
     */
    interface PosterListener {
        fun onPosterClick(
            response: MomentItemResponse,
            sharedViews: List<View>,
            posters: List<MomentPosterType>,
            selectIndex: Int
        )
    }

}
