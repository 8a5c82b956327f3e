package contact.im.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.ui.contact.im.IMViewModel.IMUIItem.RichTextOtherUI
import com.dordenix.garvelor.ui.contact.im.ImAdapter.ItemLongPressListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.ProfileCardBinding3

class RichTextMessageViewHolder(
    private val parent: ViewGroup,
    private val requestManager: RequestManager,
    private val listener: ItemLongPressListener,
    private val binding: ProfileCardBinding3 = ProfileCardBinding3.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    )
) :
    RecyclerView.ViewHolder(binding.root) {

    var ui: RichTextOtherUI? = null

    /**
     * A plain tap on btnOk reports the current message through onItemLongPress.
     */
    private val onClick = View.OnClickListener { view ->
        ui?.message?.let { listener.onItemLongPress(it) }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    init {
        binding.btnOk.setOnClickListener(onClick)
    }

    fun bind(ui: RichTextOtherUI) {
        this.ui = ui
        val message = ui.message
        requestManager.load(message.fromAvatar).into(binding.coverImage)

        // Null rich-text data clears both texts.
        binding.descriptionText.text = message.richTextMsgData?.title
        binding.nameText.text = message.richTextMsgData?.subTitle
        // Null, empty or blank button text hides the button.
        if (message.richTextMsgData?.buttonText.isNullOrBlank()) {
            binding.btnOk.visibility = View.GONE
        } else {
            binding.btnOk.visibility = View.VISIBLE
            binding.btnOk.text = message.richTextMsgData?.buttonText
        }
        // This is true for null data, a null icon or an empty icon, and all three hide the image.
        if (message.richTextMsgData?.icon?.isEmpty() != false) {
            binding.image.visibility = View.GONE
        } else {
            binding.image.visibility = View.VISIBLE
            requestManager.load(message.richTextMsgData?.icon).into(binding.image)
        }
    }

}
