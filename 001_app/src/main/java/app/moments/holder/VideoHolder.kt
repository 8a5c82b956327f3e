/*
 * Binds a video item as a cover image. The view is sized from the MomentVideoType's dimensions and
 * Glide loads coverUrl into it. A click reports to the DynamicItem before passing the item and its
 * response to VideoListener. Unlike the image holders, it sets no transition name or tag.
 */
package app.moments.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.ui.moments.MomentViewModel.MomentItem.DynamicItem
import com.dordenix.garvelor.ui.moments.data.entity.MomentVideoType
import app.binding.ShapeImageBinding2
import kotlin.math.min
import moment.data.MomentItemResponse
import app.ui.ViewHelper
import app.util.DimenUtils

// The binding names its view by its id; the name this holder reads it by.
private val ShapeImageBinding2.ivSingleImage get() = shapeableImage

class VideoHolder(
    parent: ViewGroup,
    private val requestManager: RequestManager,
    private val listener: VideoListener,
    private val binding: ShapeImageBinding2 = ShapeImageBinding2.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {
    fun bindVideo(itemInfo: MomentVideoType, outData: DynamicItem) {
        with(ViewHelper) {
            binding.ivSingleImage.setDebouncedClickListener {
                outData.trackClick(itemInfo)
                listener.onVideoClick(itemInfo, outData.response)
            }
        }

        binding.ivSingleImage.layoutParams = (binding.ivSingleImage.layoutParams as ConstraintLayout.LayoutParams).apply {
            // With both dimensions positive, the width is min(itemInfo.width, 280) through
            // DimenUtils.dp and the height follows the ratio. A 1920 by 1080 video therefore uses
            // 280 and h,1920:1080. Otherwise both sides use DimenUtils.dp(itemView, 160).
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

        requestManager.load(itemInfo.coverUrl).into(binding.ivSingleImage)
    }

    /**
     * Click callback that receives the video item and the DynamicItem's response.
     */
    interface VideoListener {
        fun onVideoClick(itemInfo: MomentVideoType, response: MomentItemResponse)
    }
}
