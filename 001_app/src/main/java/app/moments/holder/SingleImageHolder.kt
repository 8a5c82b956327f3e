/*
 * Binds one MomentImageType image. Its cover URL becomes the transition name and tag, and a click
 * reports to the DynamicItem, then passes one-element view and image lists at index 0 to
 * ImageListener. The view is sized before Glide loads the cover without animation. ImageListener
 * is also the click callback that ImageGridHolder uses.
 */
package app.moments.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.ui.moments.MomentViewModel.MomentItem.DynamicItem
import com.dordenix.garvelor.ui.moments.data.entity.MomentImageType
import app.binding.AvatarBinding2
import kotlin.math.min
import moment.data.MomentItemResponse
import app.ui.ViewHelper
import app.util.DimenUtils

// The binding names its view by its id; the name this holder reads it by.
private val AvatarBinding2.ivSingleImage get() = avatarImage

/**
 * 单个图片显示
 */
class SingleImageHolder(
    parent: ViewGroup,
    private val requestManager: RequestManager,
    private val listener: ImageListener,
    private val binding: AvatarBinding2 = AvatarBinding2.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {

    fun bindImage(itemInfo: MomentImageType, outData: DynamicItem) {
        binding.ivSingleImage.transitionName = itemInfo.trimCoverUrl
        binding.ivSingleImage.tag = itemInfo.trimCoverUrl
        with(ViewHelper) {
            binding.ivSingleImage.setDebouncedClickListener {
                outData.trackClick(itemInfo)
                listener.onImageClick(outData.response, listOf(binding.ivSingleImage), listOf(itemInfo), 0)
            }
        }
        binding.ivSingleImage.layoutParams = (binding.ivSingleImage.layoutParams as ConstraintLayout.LayoutParams).apply {
            // With known dimensions, the width is min(itemInfo.width, 280) passed through
            // DimenUtils.dp, and the MATCH_CONSTRAINT height lets the ratio set it. For a 1080 by
            // 720 image, 280 is used and the ratio is h,1080:720. Without dimensions, both sides
            // get DimenUtils.dp(itemView, 160).
            if (itemInfo.width > 0 && itemInfo.height > 0) {
                width = DimenUtils.dp(itemView, min(itemInfo.width, 280))
                height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                // 设定了 宽度 的宽高比
                dimensionRatio = "h,${itemInfo.width}:${itemInfo.height}"
            } else {
                // 默认值
                width = DimenUtils.dp(itemView, 160)
                height= DimenUtils.dp(itemView, 160)
            }
        }
        requestManager.load(itemInfo.trimCoverUrl).dontAnimate().into(binding.ivSingleImage)
    }

    interface ImageListener {
        fun onImageClick(response: MomentItemResponse, sharedViews: List<View>, images: List<MomentImageType>, selectIndex: Int)
    }
}
