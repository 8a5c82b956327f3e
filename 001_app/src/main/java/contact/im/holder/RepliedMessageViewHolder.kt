/*
 * Shows the quoted original of a reply as one line of text built from the replied-to message.
 */
package contact.im.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.ui.contact.im.IMViewModel.IMUIItem.ReplyOriUI
import app.binding.InfoPanelBinding2

class RepliedMessageViewHolder(
    private val parent: ViewGroup,
    private val requestManager: RequestManager,
    private val binding: InfoPanelBinding2 = InfoPanelBinding2.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    )
) : RecyclerView.ViewHolder(binding.root) {

    var ui: ReplyOriUI? = null

    fun bind(ui: ReplyOriUI) {
        this.ui = ui
        // If there is no replied-to message, bind stops here and infoText keeps whatever a
        // previous bind set.
        ui.message.repliedToMsg ?: return
        // Sender "A" with content "hi" gives the label, two spaces, "A:", three spaces, then "hi";
        // missing content becomes an empty string.
        binding.infoText.text = buildString {
            append("回复").append("  ")
            append(ui.message.repliedToMsg?.fromName)
            append(":").append("   ")
            append(ui.message.repliedToMsg?.content ?: "")
        }
    }
}
