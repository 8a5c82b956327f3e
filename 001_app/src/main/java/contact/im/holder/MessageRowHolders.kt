/*
 * Binds chat list rows. One abstract holder inflates a message row and fills in the avatar, text,
 * long-press handling and read status. Four subclasses choose the side (own or other) and the text
 * for text and voice messages, and the voice holders add a tap that reports the message to the
 * adapter's listener. A tip holder shows plain text, and two helpers limit a VIP level to 1..5 and
 * set the read mark.
 */
package contact.im.holder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.ui.contact.im.IMViewModel.IMUIItem
import com.dordenix.garvelor.ui.contact.im.ImAdapter
import databinding.ImMessageRowBinding
import databinding.ImTipRowBinding
import im.message.IMMessage

/** A message row: avatar, content and (own messages) read status; own rows lie on the right. */
abstract class MessageRowHolder(
    parent: ViewGroup,
    private val requestManager: RequestManager,
    protected val listener: ImAdapter.ItemListener,
    private val self: Boolean,
    protected val binding: ImMessageRowBinding = ImMessageRowBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Own rows flip the whole layout right-to-left so the avatar sits on the right, while the
     * content's text direction follows the locale instead of the flipped layout.
     */
    init {
        if (self) {
            binding.root.layoutDirection = View.LAYOUT_DIRECTION_RTL
            binding.tvContent.textDirection = View.TEXT_DIRECTION_LOCALE
        }
        (binding.tvContent.layoutParams as LinearLayout.LayoutParams).gravity = if (self) Gravity.END else Gravity.START
    }

    protected fun bindMessage(message: IMMessage, content: String, longClick: Boolean) {
        binding.tvContent.text = content
        requestManager.load(message.fromAvatar).into(binding.ivAvatar)
        // Returning longClick tells the view whether the press was consumed; when it is false, the
        // listener is not called and the press falls through.
        binding.tvContent.setOnLongClickListener {
            if (longClick) listener.onViewClick(it, message)
            longClick
        }
        binding.tvStatus.isVisible = self
        // A null read value counts as unread.
        if (self) binding.tvStatus.text = if (message.read == true) "已读" else "未读"
    }
}

class TextMessageViewHolder(parent: ViewGroup, requestManager: RequestManager, listener: ImAdapter.ItemListener) :
    MessageRowHolder(parent, requestManager, listener, false) {
    /**
     * A message without text data shows an empty bubble instead of failing.
     */
    fun bind(item: IMUIItem.TextOtherUI) =
        bindMessage(item.message, item.message.textMsgData?.content ?: "", item.isSupportLongClick)
}

class TextStatusViewHolder(parent: ViewGroup, requestManager: RequestManager, listener: ImAdapter.ItemListener) :
    MessageRowHolder(parent, requestManager, listener, true) {
    fun bind(item: IMUIItem.TextSelf) =
        bindMessage(item.message, item.message.textMsgData?.content ?: "", item.isSupportLongClick)
}

/** Voice rows show the length; a tap plays or stops the voice. */
private fun voiceText(message: IMMessage, playing: Boolean) =
    "${message.voiceMsgData?.playLength ?: 0}\"" + if (playing) "  ▶" else ""

class VoiceMessageViewHolder(parent: ViewGroup, requestManager: RequestManager, listener: ImAdapter.ItemListener) :
    MessageRowHolder(parent, requestManager, listener, false) {
    fun bind(item: IMUIItem.VoiceOther) {
        // A 7-second voice that is playing shows 7" followed by the play mark; a missing length
        // shows 0".
        bindMessage(item.message, voiceText(item.message, item.isPlaying), item.isSupportLongClick)
        // The click listener is replaced on every bind, so a recycled holder reports the message
        // of the item it now shows.
        binding.tvContent.setOnClickListener { listener.onItemTap(item.message) }
    }
}

class VoiceStatusViewHolder(parent: ViewGroup, requestManager: RequestManager, listener: ImAdapter.ItemListener) :
    MessageRowHolder(parent, requestManager, listener, true) {
    fun bind(item: IMUIItem.VoiceSelf) {
        bindMessage(item.message, voiceText(item.message, item.isPlaying), item.isSupportLongClick)
        binding.tvContent.setOnClickListener { listener.onItemTap(item.message) }
    }
}

/** A time or system tip. */
class TipViewHolder(
    parent: ViewGroup,
    private val binding: ImTipRowBinding = ImTipRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: IMUIItem.TipUI) {
        binding.tvTip.text = item.content
    }
}

/** A recommended child's VIP level, 1 to 5; null for none or an unknown level. */
fun app.child.VIPLevel.VipLevelCompanion.normalize(level: Int): Int? = level.takeIf { it in 1..5 }

/** The read mark under an own message. */
fun android.widget.TextView.setReadStatus(read: Boolean?) {
    // Writes the same mark that bindMessage uses, again treating null as unread.
    text = if (read == true) "已读" else "未读"
}
