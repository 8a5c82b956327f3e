/*
 * Binds a paged list of HomeItem rows into one shared row layout, choosing what to show from the
 * item's kind, and sends each tap to a ChildCardListener. Every bind first resets visibility and
 * click handlers, because holders are reused across kinds. Through the same item lookups it gives
 * Glide's ListPreloader each row's image models and tells a PlayableItemProvider which rows can
 * play. A RowHolder then has the shared player attached or detached through bindPlayer. Child
 * cards report to onShown and say whether this is the child's first bind.
 */
package home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.child.Child
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.dordenix.garvelor.data.springfestival.SpringFestivalVideo
import com.dordenix.garvelor.data.springfestival.response.SpringFestivalDialogResponse
import com.google.android.exoplayer2.Player
import databinding.ItemSpringFestivalHomeBinding
import helper.PlayableItemProvider
import model.HomeItem
import post.PostData
import video.PlayableHolder

/**
 * The spring-festival home's rows: the banner post, images, children's cards, the festival's
 * videos and the closing text. onShown is told of each child card as it is first drawn, with
 * its position and the section (1) it shows in.
 */
class SpringFestivalAdapter(
    private val glide: RequestManager,
    private val sizeProvider: ViewPreloadSizeProvider<Any>,
    private val listener: ChildCardListener,
    private val onShown: (Boolean, Int, Child, Int) -> Unit
) : PagingDataAdapter<HomeItem, SpringFestivalAdapter.RowHolder>(DIFF),
    ListPreloader.PreloadModelProvider<Any>,
    PlayableItemProvider.PlayUrls {

    /**
     * Each callback fires from a tap on the matching view; for example, onCollectClick comes from
     * the collect button and onChildLongClick from a long press on a child card.
     */
    interface ChildCardListener {
        fun onVideoClick(video: SpringFestivalVideo)
        fun onAnnualSummaryClick(info: SpringFestivalDialogResponse)
        fun onChildClick(child: Child)
        fun onHomeClick()
        fun onChildLongClick(child: Child)
        fun onMonthCardClick()
        fun onCollectClick(child: Child)
        fun onVipClick(child: Child)
        fun onBannerClick(bannerVideo: PostData)
    }

    /** Children already told to onShown, so each is revealed once. */
    private val shown = mutableSetOf<Long>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val binding = ItemSpringFestivalHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The size provider takes its preload size from this image view, so ListPreloader can
        // fetch images at the row's size.
        sizeProvider.setView(binding.ivImage)
        return RowHolder(binding)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val b = holder.binding
        val item = getItem(position)
        // All kinds share one layout, so views and handlers that an earlier kind may have shown or
        // wired are hidden and unhooked first. Without this reset, a recycled child card would
        // keep its buttons and tap handlers.
        b.playerView.isVisible = false
        b.ivSecond.isVisible = false
        b.actions.isVisible = false
        b.ivImage.isVisible = true
        b.root.setOnClickListener(null)
        b.root.setOnLongClickListener(null)
        b.ivImage.setOnClickListener(null)
        when (item) {
            is HomeItem.HomeItemPhoto -> bindPost(b, item.post)
            is HomeItem.HomeItemVideo -> bindPost(b, item.post)
            is HomeItem.HomeItemImage -> {
                // An image row has no text; clearing both fields keeps titles from a recycled row
                // from showing.
                b.tvTitle.text = null
                b.tvDesc.text = null
                glide.load(item.image).into(b.ivImage)
            }
            is HomeItem.HomeItemCoupon -> bindChild(holder, item.child, position)
            is HomeItem.HomeItemFestival -> bindVideos(b, item.name, item.video1, item.video2)
            is HomeItem.HomeItemVideoPair -> bindVideos(b, null, item.video1, item.video2)
            // getItem gives null for a placeholder that has not loaded yet, so placeholders show
            // the same back-to-home text row as the None and Empty items.
            HomeItem.HomeItemNone, HomeItem.HomeItemEmpty, null -> {
                b.ivImage.isVisible = false
                b.tvTitle.text = "回到首页"
                b.tvDesc.text = null
                b.root.setOnClickListener { listener.onHomeClick() }
            }
        }
    }

    private fun bindPost(b: ItemSpringFestivalHomeBinding, post: PostData) {
        b.tvTitle.text = post.title
        b.tvDesc.text = null
        // A post without a cover loads its url instead, the same model that getPreloadItems gives
        // for a photo post.
        glide.load(post.cover ?: post.url).into(b.ivImage)
        b.root.setOnClickListener { listener.onBannerClick(post) }
    }

    private fun bindChild(holder: RowHolder, child: Child, position: Int) {
        val b = holder.binding
        b.tvTitle.text = child.nickname
        // Null parts are dropped before joining, so values A, null and C show as "A · C" with no
        // empty separator.
        b.tvDesc.text = listOfNotNull(child.yearOfBirth, child.presentCityName, child.info).joinToString(" · ")
        glide.load(child.avatar).into(b.ivImage)
        b.actions.isVisible = true
        b.btnCollect.text = if (child.beFavorited) "已收藏" else "收藏"
        b.btnCollect.setOnClickListener { listener.onCollectClick(child) }
        // The VIP button shows only for a child whose vipLevel is above zero.
        b.btnVip.isVisible = child.vipLevel > 0
        b.btnVip.text = "会员"
        b.btnVip.setOnClickListener { listener.onVipClick(child) }
        b.root.setOnClickListener { listener.onChildClick(child) }
        b.root.setOnLongClickListener {
            listener.onChildLongClick(child)
            true
        }
        // shown.add returns true only the first time a childId enters the set, so onShown gets
        // true on the first bind and false on every rebind. The set lasts as long as the adapter.
        onShown(shown.add(child.childId), position, child, 1)
    }

    private fun bindVideos(
        b: ItemSpringFestivalHomeBinding,
        name: String?,
        video1: SpringFestivalVideo,
        video2: SpringFestivalVideo?
    ) {
        b.tvTitle.text = name
        b.tvDesc.text = video1.name
        glide.load(video1.cover).into(b.ivImage)
        b.ivImage.setOnClickListener { listener.onVideoClick(video1) }
        // ivSecond becomes visible and clickable only when there is a second video; otherwise it
        // stays hidden from the reset in onBindViewHolder.
        if (video2 != null) {
            b.ivSecond.isVisible = true
            glide.load(video2.cover).into(b.ivSecond)
            b.ivSecond.setOnClickListener { listener.onVideoClick(video2) }
        }
    }

    /** Only the banner's video post plays in the list. */
    override fun playUrl(position: Int): String? =
        (peek(position) as? HomeItem.HomeItemVideo)?.post?.url

    /**
     * Mirrors the models bound above so Glide preloads what the rows will request. peek reads an
     * item without triggering the page loads that getItem can start.
     */
    override fun getPreloadItems(position: Int): List<Any> = when (val item = peek(position)) {
        is HomeItem.HomeItemPhoto -> listOfNotNull(item.post.cover ?: item.post.url)
        is HomeItem.HomeItemVideo -> listOfNotNull(item.post.cover)
        is HomeItem.HomeItemImage -> listOf(item.image)
        is HomeItem.HomeItemCoupon -> listOfNotNull(item.child.avatar)
        is HomeItem.HomeItemFestival -> listOfNotNull(item.video1.cover, item.video2?.cover)
        is HomeItem.HomeItemVideoPair -> listOfNotNull(item.video1.cover, item.video2?.cover)
        else -> emptyList()
    }

    /**
     * Each model from getPreloadItems is loaded through the adapter's RequestManager.
     */
    override fun getPreloadRequestBuilder(item: Any): RequestBuilder<*> = glide.load(item)

    /** A row; it shows the list's player when it holds the banner video. */
    class RowHolder(val binding: ItemSpringFestivalHomeBinding) : PlayableHolder(binding.root) {
        // Holds the player that currently draws into playerView, so it can be detached when a
        // different player or null is bound.
        private var player: Player? = null

        override fun bindPlayer(player: Player?) {
            // The old player's texture is detached before the new one is attached. Binding null
            // shows the image again in place of the video.
            this.player?.clearVideoTextureView(binding.playerView)
            player?.setVideoTextureView(binding.playerView)
            this.player = player
            binding.playerView.isVisible = player != null
            binding.ivImage.isVisible = player == null
        }
    }

    companion object {
        /**
         * Child cards count as the same item when their childId matches, so a changed card updates
         * in place. Every other kind compares by equality.
         */
        private val DIFF = object : DiffUtil.ItemCallback<HomeItem>() {
            override fun areItemsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean = when {
                oldItem is HomeItem.HomeItemCoupon && newItem is HomeItem.HomeItemCoupon ->
                    oldItem.child.childId == newItem.child.childId
                else -> oldItem == newItem
            }

            // Contents compare with equals, so any changed field rebinds the row.
            override fun areContentsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean = oldItem == newItem
        }
    }
}
