/*
 * Shows an incoming rich-text card: an avatar, a title, a subtitle, an optional action button and
 * an optional icon. bind stores the ui and fills each view from richTextMsgData, hiding the button
 * and the icon when their values are absent. The click listener is made once in init and reports
 * the stored message.
 */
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

    /**
     * The click listener reads this field, so a click before the first bind reports nothing.
     */
    var ui: RichTextOtherUI? = null

    private val onClick = View.OnClickListener { view ->
        ui?.message?.let { listener.onItemLongPress(it) }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    init {
        binding.actionText.setOnClickListener(onClick)
    }

    fun bind(ui: RichTextOtherUI) {
        this.ui = ui
        val message = ui.message
        requestManager.load(message.fromAvatar).into(binding.firstShapeableImage)

        // When richTextMsgData is missing, both texts are set to null, which a TextView shows as
        // empty.
        binding.labelText.text = message.richTextMsgData?.title
        binding.detailText.text = message.richTextMsgData?.subTitle
        // Null or whitespace-only button text hides the button.
        if (message.richTextMsgData?.buttonText.isNullOrBlank()) {
            binding.actionText.visibility = View.GONE
        } else {
            binding.actionText.visibility = View.VISIBLE
            binding.actionText.text = message.richTextMsgData?.buttonText
        }
        // Null data, a null icon or "" each make this comparison true and hide the icon; any
        // non-empty icon is loaded, even one made only of spaces.
        if (message.richTextMsgData?.icon?.isEmpty() != false) {
            binding.secondShapeableImage.visibility = View.GONE
        } else {
            binding.secondShapeableImage.visibility = View.VISIBLE
            requestManager.load(message.richTextMsgData?.icon).into(binding.secondShapeableImage)
        }
    }

}
