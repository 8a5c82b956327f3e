/*
 * Shows one moment as a row: a header with the author's avatar and name, like and pinned markers,
 * a divider, and a nested list for the moment's content entries. bind decides visibility, fills
 * the header and hands the item to the inner adapter, which keeps it as shared state for every
 * child holder it binds. Each entry maps to an integer view type, that integer picks the holder
 * class, and the holder class picks the bind method and cast. One listener object, whose interface
 * merges the child holders' listener interfaces, is passed down to the holders that report
 * actions.
 */
package app.moments.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameListBinding
import app.home.banner.ChildActionListener
import app.nav.params.NavigationParam
import app.res.ResourceIds3
import app.ui.ViewHelper
import app.ui.ext.RecyclerViewHelper
import com.bumptech.glide.util.ViewPreloadSizeProvider as Provider
import app.widget.recycler.UnknownMessageViewHolder
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.ui.moments.MomentViewModel
import com.dordenix.garvelor.ui.moments.data.entity.MomentImageType
import com.dordenix.garvelor.ui.moments.data.entity.MomentItem as MomentItemInfo
import org.greenrobot.eventbus.EventBus
import com.dordenix.garvelor.ui.moments.data.entity.MomentPosterType
import com.dordenix.garvelor.ui.moments.data.entity.MomentVideoType

// The binding names its views by their ids; the names this holder reads them by.
private val FrameListBinding.clContent get() = contentLayout
private val FrameListBinding.ivAvatar get() = avatarImage
private val FrameListBinding.ivKeepTop get() = leftImage
private val FrameListBinding.ivLike get() = rightImage
private val FrameListBinding.rvItems get() = listView
private val FrameListBinding.tvTitle get() = emptyText
private val FrameListBinding.vDivider get() = footerDivider

/**
 * 内容全部可显示时才显示条目，具体内容由 MomentAdapter 显示。
 */
class MomentViewHolder(
    parent: ViewGroup,
    private val requestManager: RequestManager,
    private val provider: Provider<String>,
    private val listener: MomentActionListener,
    private val binding: FrameListBinding = FrameListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(binding.root) {

    private val adapter = MomentAdapter(requestManager, provider, listener)

    init {
        with(RecyclerViewHelper) {
            binding.rvItems.disableAnimations()
        }
        binding.rvItems.adapter = adapter
        binding.rvItems.requestDisallowInterceptTouchEvent(true)
    }

    fun bind(item: MomentViewModel.MomentItem.DynamicItem) {
        // A row is hidden whenever the built content list and the response's raw content differ in
        // size. For example, with 3 raw entries of which only 2 became content items, both the
        // item view and the content layout are hidden and nothing else is bound.
        val hidden = item.contentList.size != item.response.content.size
        itemView.isVisible = !hidden
        binding.clContent.isVisible = !hidden

        if (!hidden) {
            adapter.updateUi(item)
            // The like icon is shown only where the response allows likes, and its image reflects
            // the current like state. Its click passes the whole item to onMomentClick, leaving
            // any state change to the listener.
            binding.ivLike.isVisible = item.response.allowLike
            binding.ivLike.setImageResource(
                if (item.response.like) {
                    ResourceIds3.like_btn
                } else {
                    ResourceIds3.like_normal_btn
                }
            )
            with(ViewHelper) {
                binding.ivLike.setDebouncedClickListener {
                    listener.onMomentClick(item)
                }
            }
            binding.ivKeepTop.isVisible = item.response.top
            binding.vDivider.isVisible = item.showDivider

            val account = item.response.account
            // Loading through the shared Glide request manager replaces any earlier request on the
            // same image view, so a recycled row does not show an old avatar.
            requestManager.load(account.avatar).into(binding.ivAvatar)
            binding.tvTitle.text = account.name

            // The name and the avatar share one click action that posts the account's jump target,
            // and the click does nothing when there is no target. Listeners are set again on every
            // bind so they capture the current account.
            listOf(
                binding.tvTitle,
                binding.ivAvatar
            ).forEach {
                with(ViewHelper) {
                    it.setDebouncedClickListener {
                        val navCommand = account.appJump
                        navCommand?.let {
                            EventBus.getDefault().post(NavigationParam(navCommand))
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds both the entry list and the owning moment, because every child bind method takes the
     * entry and the moment together.
     */
    internal class MomentAdapter(
        private val requestManager: RequestManager,
        private val provider: Provider<String>,
        private val listener: MomentActionListener,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        companion object {
            /**
             * Two entries count as the same item only when they have the same runtime class and
             * are equal, and as having the same contents only when they are equal.
             */
            val DIFF_CALLBACK: DiffUtil.ItemCallback<MomentItemInfo.MomentContentType> =
                object : DiffUtil.ItemCallback<MomentItemInfo.MomentContentType>() {

                    override fun areItemsTheSame(
                        oldItem: MomentItemInfo.MomentContentType,
                        newItem: MomentItemInfo.MomentContentType
                    ): Boolean {
                        return oldItem::class.java == newItem::class.java
                                && oldItem == newItem
                    }

                    override fun areContentsTheSame(
                        oldItem: MomentItemInfo.MomentContentType,
                        newItem: MomentItemInfo.MomentContentType
                    ): Boolean {
                        return oldItem == newItem
                    }
                }
        }

        // Current UI data used when binding child views
        var uiState: MomentViewModel.MomentItem.DynamicItem? = null

        // Adapter data list
        private var items: List<MomentItemInfo.MomentContentType> = listOf()

        // Return corresponding data item based on position
        private fun getItem(position: Int): MomentItemInfo.MomentContentType? = items.getOrNull(position)

        // Update entire layout state and data, then refresh child list
        internal fun updateUi(ui: MomentViewModel.MomentItem.DynamicItem) {
            // uiState is set together with items because onBindViewHolder skips binding while it
            // is null. notifyDataSetChanged then rebinds every visible child, so each update
            // redraws the whole content list.
            uiState = ui
            items = ui.contentList
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun getItemViewType(position: Int): Int {
            val item = getItem(position)
            // The first matching branch wins, so this order decides the number for an entry that
            // matches more than one type. Anything unmatched gets 0, including a null from getItem
            // for an out-of-range position.
            return when(item) {
                is MomentItemInfo.TextType -> 1
                is MomentImageType -> 2
                is MomentPosterType -> 9
                is MomentItemInfo.ButtonType -> 5
                is MomentVideoType -> 4
                is MomentItemInfo.MultiImageType -> 3
                is MomentItemInfo.CardType -> 6
                is MomentItemInfo.LinkType -> 7
                is MomentItemInfo.ChildCardType -> 8
                else -> 0
            }
        }


        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)
            // Returns without binding if updateUi has not run yet.
            val outDataUI = uiState ?: return
            // Each cast relies on onCreateViewHolder having built this holder class for the
            // entry's view type. An UnknownMessageViewHolder matches no branch and stays unbound.
            when (holder) {
                is TextHolder -> holder.bind(item as MomentItemInfo.TextType, outDataUI)
                is SingleImageHolder -> holder.bindImage(item as MomentImageType, outDataUI)
                is ImageGridHolder -> holder.bind(item as MomentItemInfo.MultiImageType, outDataUI)
                is PosterHolder -> holder.bindPoster(item as MomentPosterType, outDataUI) // 绑定 Poster
                is VideoHolder -> holder.bindVideo(item as MomentVideoType, outDataUI)
                is ButtonViewHolder -> holder.bind(item as MomentItemInfo.ButtonType, outDataUI)
                is ButtonCardHolder -> holder.bind(item as MomentItemInfo.CardType, outDataUI)
                is LinkCardViewHolder -> holder.bindLink(item as MomentItemInfo.LinkType, outDataUI)
                is MomentInfoViewHolder -> holder.bindInfo(item as MomentItemInfo.ChildCardType, outDataUI)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Each number must stay in step with getItemViewType. Only the child card holder also
            // receives the preload size provider.
            return when (viewType) {
                1 -> TextHolder(parent)
                2 -> SingleImageHolder(parent, requestManager, listener)
                3 -> ImageGridHolder(parent, requestManager, listener)
                9 -> PosterHolder(parent, requestManager, listener) // 创建 Poster
                4 -> VideoHolder(parent, requestManager, listener)
                5 -> ButtonViewHolder(parent)
                6 -> ButtonCardHolder(parent, requestManager)
                7 -> LinkCardViewHolder(parent, requestManager)
                8 -> MomentInfoViewHolder(parent, requestManager, provider, listener)
                else -> UnknownMessageViewHolder(parent)
            }
        }
    }

    /**
     * A single object implementing this can be passed to every child holder; it also receives the
     * click on a moment's like icon.
     */
    interface MomentActionListener : SingleImageHolder.ImageListener, VideoHolder.VideoListener, PosterHolder.PosterListener, ChildActionListener, MomentInfoViewHolder.PreviewListener {
        fun onMomentClick(item: MomentViewModel.MomentItem.DynamicItem)
    }
}
