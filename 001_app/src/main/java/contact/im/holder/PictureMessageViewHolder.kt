/*
 * Shows an incoming picture message: the sender's avatar and a picture sized from its reported
 * dimensions. The click and long-click listeners are created once per holder and read the ui
 * stored by the latest bind, so a message only reaches them after bind has run. Loading goes
 * through the shared Glide RequestManager, whose into and clear calls replace or drop what the
 * recycled view showed before.
 */
package contact.im.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.ui.contact.im.IMViewModel.IMUIItem.ImageOtherUI
import com.dordenix.garvelor.ui.contact.im.ImAdapter.ItemActionListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.AvatarPairBinding
import app.ui.ext.loadWithRatio

class PictureMessageViewHolder(
    private val parent: ViewGroup,
    private val requestManager: RequestManager,
    private val listener: ItemActionListener,
    private val binding: AvatarPairBinding = AvatarPairBinding.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    )
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind; while it is null, the click listeners skip their callback.
     */
    private var ui: ImageOtherUI? = null


    private val onClick = View.OnClickListener { view ->
        ui?.message?.let { listener.onItemAction(it) }
        // The analytics auto-track call runs on every click, even when there is no message to
        // report.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Returns true in every case, which consumes the long press so that no click fires after it.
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
        binding.shapeableImageView1.setOnClickListener(onClick)
        binding.shapeableImageView1.setOnLongClickListener(onLongClick)
    }

    fun bind(ui: ImageOtherUI) {
        this.ui = ui
        val message = ui.message
        requestManager.load(message.fromAvatar).into(binding.shapeableImageView2)
        // Without picture data only the avatar is loaded, and the image view is cleared of what
        // the previous bind left.
        message.pictureMsgData?.also {
            // If either dimension is zero or negative, the else branch runs.
            if (it.width > 0 && it.height > 0) {
                // Size the image view to the picture's aspect ratio
                binding.shapeableImageView1
                    .apply {
                        val params = layoutParams as ConstraintLayout.LayoutParams
                        // With the h prefix, ConstraintLayout derives the height from the width:
                        // an 800x600 picture shown 300px wide gets a view 225px tall.
                        params.dimensionRatio = "h,${it.width}:${it.height}"
                        // Assigning the params back requests a new layout, which changing them in
                        // place does not do.
                        layoutParams = params
                    }

                requestManager.load(it.url).into(binding.shapeableImageView1)
            } else {
                requestManager.load(it.url).loadWithRatio(binding.shapeableImageView1)
            }
        } ?: requestManager.clear(binding.shapeableImageView1)
    }

}
