/*
 * Shows a row of up to three live-feed covers plus a fixed live button in the moments list. The
 * button's target never varies, so it is wired once in init. bindItems runs on each bind, shows
 * one cover slot per entry of sphList and re-wires each visible slot, so a recycled holder opens
 * the current entry's video. Every click builds a RemoteNavigation from a path and posts it as a
 * NavigationParam on the default EventBus.
 */
package app.moments.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.MaterialButtonsBinding
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.data.sys.RemoteNavigation
import com.dordenix.garvelor.ui.moments.MomentViewModel
import org.greenrobot.eventbus.EventBus
import app.binding.AvatarItemBinding
import app.nav.params.NavigationParam
import app.res.LinkBuilder
import app.ui.ViewHelper.setDebouncedClickListener

// The bindings name their views by their ids; the names this holder reads them by.
private val MaterialButtonsBinding.btLive get() = materialButton
private val MaterialButtonsBinding.firstCounter get() = firstAvatar
private val MaterialButtonsBinding.secondCounter get() = secondAvatar
private val MaterialButtonsBinding.thirdCounter get() = thirdAvatar
private val AvatarItemBinding.ivLive get() = imageView

class LiveListViewHolder(
    parent: ViewGroup,
    private val requestManager: RequestManager,
    private val binding: MaterialButtonsBinding = MaterialButtonsBinding.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    )
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Slot order matches the sphList index: entry 0 goes to firstCounter, and entries beyond the
     * third are never shown.
     */
    private val itemViews = listOf(binding.firstCounter, binding.secondCounter, binding.thirdCounter)

    init {
        binding.btLive.setDebouncedClickListener {
            val navJson = RemoteNavigation.NavPayLoad(path ="/pages/secondFrame/index?openSph=1").toJson()
            val nav = RemoteNavigation(navJson, "miniapp")
            EventBus.getDefault().post(NavigationParam(nav))
        }
    }

    fun bindItems(item: MomentViewModel.MomentItem.LiveItem) {

        itemViews.forEachIndexed { index, b ->
            val live = item.sphList.getOrNull(index)
            b.root.isVisible = (live != null)
            // Acts as continue: the slot stays hidden and nothing else is bound to it.
            if (live == null) return@forEachIndexed
            requestManager.load(live.coverUrl).into(b.avatarImage)
            b.ivLive.isVisible = false
            b.root.setDebouncedClickListener {
                // A missing feed id or user name becomes an empty string instead of stopping the
                // click.
                val feedId = live.feedId.orEmpty()
                val path = LinkBuilder.videoPlayPath(feedId, live.finderUserName.orEmpty())
                val navJson = RemoteNavigation.NavPayLoad(path = path).toJson()
                val nav = RemoteNavigation(navJson, "miniapp")
                EventBus.getDefault().post(NavigationParam(nav))
            }
        }
    }

}
