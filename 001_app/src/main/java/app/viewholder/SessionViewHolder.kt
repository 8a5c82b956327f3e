/*
 * Shows one IM session row in the message tab: avatar, name, relative time of the last message,
 * unread badge, lock marker, preview line, and type or VIP icons. Click and long press both read
 * the session stored by the latest bind, so they do nothing before the first bind. Since rows are
 * recycled, bind resets the visibility of each optional view on every call. The tag icon keeps its
 * old image when no tag applies and is hidden instead.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import app.binding.VipProfileBinding
import com.dordenix.garvelor.ui.contact.MessageTabViewModel
import androidx.core.content.ContextCompat
import app.util.dp
import app.net.DataUtils
import app.net.TimeFormatter
import app.res.ColorResources
import app.res.ResourceIds3
import app.text.SpanTextBuilder
import app.ui.ViewHelper.setDebouncedClickListener
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.data.im.IMSession
import im.message.FilterValue

class SessionViewHolder(
    private val parent: ViewGroup,
    val requestManager: RequestManager,
    private val listener: SessionListener,
    private val binding: VipProfileBinding = VipProfileBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    ),
) : RecyclerView.ViewHolder(binding.root) {

    interface SessionListener {
        fun onSessionOpen(toId: Long, sessionType: Int, appExt: FilterValue?)
        fun onSessionLongPress(anchorView: View, session: IMSession)
    }

    /**
     * 当前绑定的 IM 会话
     */
    private var session: IMSession? = null

    init {
        // Opening passes only the target id, type and appExt, not the whole session.
        binding.root.setDebouncedClickListener {
            session?.let {
                listener.onSessionOpen(it.toId, it.sessionType, it.appExt)
            }
        }

        // Returning true consumes the long press, so the debounced click does not also fire.
        itemView.setOnLongClickListener {
            onLongClick(it)
            true
        }
    }

    private fun onLongClick(view: View) {
        session?.let {
            // The popup anchor is topDivider, not the pressed view.
            listener.onSessionLongPress(binding.topDivider, it)
        }
    }

    /**
     * 绑定 IM 会话 UI
     * @param imUI IM 会话 UI 实体类
     */
    fun bind(imUI: MessageTabViewModel.MessageUI.MessageIMUI) {

        val session = imUI.message
        // Stored for the click and long-press handlers set up in init.
        this.session = session

        requestManager.load(session.avatar)
            .into(binding.avatarImage)
        binding.bottomDivider.isVisible = imUI.isSelectMessage

        // For type 1, a non-empty userNameInfo wins. A null or empty value falls back to
        // DataUtils.parentLabel.
        binding.descText.text = when(session.sessionType) {
            1 -> {
                session.userNameInfo?.takeIf {it.isNotEmpty()}
                    ?: DataUtils.parentLabel(session.name, "对方")
            }

            else -> {
                session.name
            }
        }

        binding.priceText.text = TimeFormatter.formatRelativeDay(session.lastMsgTime)

        val unReadCount = session.unReadCount

        binding.titleText.apply {
            isVisible = unReadCount > 0
            // The badge is capped: 150 unread shows "99+", 7 shows "7", and 0 hides it.
            text = if (unReadCount > 99) "99+" else unReadCount.toString()
        }

        binding.badgeImage.isVisible = session.sessionLocked == true

        // The preview turns red only when sessionLocked is true; a null value counts as unlocked.
        binding.levelText.setTextColor(if (session.sessionLocked == true) 0xFFFF6060.toInt() else 0xFF333333.toInt())

        // The preview follows this order: a draft with a coloured tag first, then a non-empty last
        // message, then a fixed notice for type 1, otherwise empty.
        binding.levelText.text = imUI.draft?.let {
            SpanTextBuilder()
                .append("[草稿] ")
                .setForegroundColor(ContextCompat.getColor(parent.context, ColorResources.draftTag))
                .append(it)
                .create()
        } ?: session.lastMsg?.takeIf {
            it.isNotEmpty()
        } ?: if (session.sessionType == 1) {
            "解锁成功，现在可以向对方发消息了"
        } else {
            ""
        }

        // Type 4 gets its own tag, types 2 and 3 share one, and every other type has none.
        val iconRes = when (session.sessionType) {
            4 -> ResourceIds3.sessionTagType4
            2, 3 -> ResourceIds3.sessionTagOther
            else -> null
        }

        iconRes?.let {
            binding.iconImage.setImageResource(it)
        }

        // 有标签图标时 descText 右侧留出 36dp
        val paddingEndInPixels = if (iconRes != null) itemView.dp(36) else 0
        binding.descText.updatePadding(
            right = paddingEndInPixels
        )
        binding.iconImage.isVisible = iconRes != null


        // Type 3 hides both name and VIP views. Otherwise imBlocked shows the name view, and only
        // unblocked sessions show the VIP icon.
        if (session.sessionType == 3) {
            binding.nameText.isVisible = false
            binding.vipImage.isVisible = false
        } else if (session.imBlocked) {
            binding.nameText.isVisible = true
            binding.vipImage.isVisible = false
        } else {
            binding.nameText.isVisible = false
            binding.vipImage.isVisible = true
            val vipIconRes = when (session.fixVipIconLevel.level) {
                1 -> ResourceIds3.vipIconLevel1
                2 -> ResourceIds3.vipIconLevel2
                3 -> ResourceIds3.vipIconLevel3
                4 -> ResourceIds3.vipIconLevel4
                5 -> ResourceIds3.vipIconLevel5
                else -> null
            }
            // A level outside 1 to 5 passes resource id 0 instead of an icon.
            binding.vipImage.setImageResource(vipIconRes?:0)
        }
    }

}
