/*
 * Shows one link card in the moments list. bindLink loads the card's thumbnail through the shared
 * Glide RequestManager and sets its caption. On tap, it first records the click through the outer
 * item, then posts any jump target on the default EventBus.
 */
package app.moments.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextBinding2 as ImageTextBinding
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.ui.moments.MomentViewModel
import com.dordenix.garvelor.ui.moments.data.entity.MomentItem as MomentContent
import org.greenrobot.eventbus.EventBus
import app.nav.params.NavigationParam
import app.ui.ViewHelper.setDebouncedClickListener

/// 连接卡片
class LinkCardViewHolder(
    parent: ViewGroup,
    private val requestManager: RequestManager,
    private val binding: ImageTextBinding = ImageTextBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {
    internal fun bindLink(linkType: MomentContent.LinkType, outData: MomentViewModel.MomentItem.DynamicItem) {
        requestManager.load(linkType.thumbImgUrl).into(binding.shapeImage)
        binding.textView.text = linkType.thumbText

        binding.root.setDebouncedClickListener {
            outData.trackClick(linkType)
            // A card without appJump still records the click but posts no navigation event.
            linkType.appJump?.let {
                EventBus.getDefault().post(NavigationParam(it))
            }
        }
    }
}
