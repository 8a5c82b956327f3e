/*
 * Shows the user's own picture message with an avatar, the picture and a read status. Like the
 * incoming picture holder, it creates its listeners once, and they read the ui stored by the last
 * bind. bind loads the avatar, then sizes and loads the picture through the shared RequestManager,
 * and it updates the read status from message.read only when picture data exists.
 */
package contact.im.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.ui.contact.im.IMViewModel.IMUIItem.ImageSelfUI
import com.dordenix.garvelor.ui.contact.im.ImAdapter.ItemActionListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.AvatarPairBinding2
import app.ui.ext.loadWithRatio

class PictureStatusMessageViewHolder(
    private val parent: ViewGroup,
    private val requestManager: RequestManager,
    private val listener: ItemActionListener,
    private val binding: AvatarPairBinding2 = AvatarPairBinding2.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    )
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Stays null until bind runs; until then, a click does nothing beyond the analytics call.
     */
    private var ui: ImageSelfUI? = null


    private val onClick = View.OnClickListener { view ->
        ui?.message?.let { listener.onItemAction(it) }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * A long press reaches onViewClick only when the bound item's isSupportLongClick is true, but
     * the press is consumed either way.
     */
    private val onLongClick = View.OnLongClickListener { view ->
        ui?.let {
            if (it.isSupportLongClick) {
                it.message?.let { msg ->
                    listener.onViewClick(
                        view,
                        msg
                    )
                }
            }

        }
        true
    }

    init {
        binding.image.setOnClickListener(onClick)
        binding.image.setOnLongClickListener(onLongClick)
    }

    fun bind(ui: ImageSelfUI) {
        this.ui = ui
        val message = ui.message
        requestManager.load(message.fromAvatar).into(binding.badgeImage)
        // With no picture data, the image is cleared and the read status keeps its previous
        // value.
        message.pictureMsgData?.also {
            binding.tvMsgStatus.setReadStatus(message.read)
            // If either dimension is zero, as in 0x600, the picture goes to loadWithRatio instead
            // of getting a fixed ratio.
            if (it.width > 0 && it.height > 0) {
                // Size the image view to the picture's aspect ratio
                binding.image
                    .apply {
                        val params = layoutParams as ConstraintLayout.LayoutParams
                        // For 1080x1920 this gives "h,1080:1920", so a view 270px wide is 480px
                        // tall.
                        params.dimensionRatio = "h,${it.width}:${it.height}"
                        // Reassigning layoutParams triggers the relayout that the new ratio needs.
                        layoutParams = params
                    }

                requestManager.load(it.url).into(binding.image)
            } else {
                requestManager.load(it.url).loadWithRatio(binding.image)
            }
        } ?: requestManager.clear(binding.image)
    }

}
