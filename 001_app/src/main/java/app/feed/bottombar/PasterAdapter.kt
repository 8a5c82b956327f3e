/*
 * Feeds a list of banners into a RecyclerView and picks a view holder class by each banner's
 * pasterType. getItemViewType returns that type, and onCreateViewHolder maps it to a holder built
 * with the shared click listener. onBindViewHolder then dispatches on the holder's class to its
 * bind method. List updates go through ListAdapter with PasterDiffCallback, which matches banners
 * by type and compares their contents by equality.
 */
package app.feed.bottombar

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.child.PasterBanner
import app.widget.recycler.UnknownMessageViewHolder
import com.bumptech.glide.RequestManager

class PasterAdapter(private val requestManager: RequestManager,private val listener: PasterClickListener)
    : ListAdapter<PasterBanner, RecyclerView.ViewHolder>(PasterDiffCallback()) {
    companion object {
        /**
         * Holds the same 16 type codes that get a dedicated holder in onCreateViewHolder;
         * viewTypes returns this set.
         */
        private val ITEM_VIEW_TYPES = setOf(
            1, 15, 3,
            4, 5, 6,
            8, 9, 10,
            12, 13, 14,
            16, 17, 20,
            21)
        val viewTypes get() = ITEM_VIEW_TYPES
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).pasterType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            // A type outside these branches, for example 2 or 7, gets UnknownMessageViewHolder,
            // which onBindViewHolder leaves unbound.
            1 -> UnPaidOrderBottomBarViewHolder(parent,listener)
            15 -> FollowAccountViewHolder(parent,listener)
            3 -> HousekeeperViewHolder(parent,listener)
            4 -> BlindDateNoteViewHolder(parent,listener)
            5 -> UploadPhotoViewHolder(parent,listener)
            6 -> FillBottomBarViewHolder(parent,listener)
            8 -> OpenMemberViewHolder(parent,listener)
            9 -> CouponExpireBottomBarViewHolder(parent,listener)
            10 -> BindWeChatViewHolder(parent,listener)
            12 -> UpgradeYearViewHolder(parent,listener)
            13 -> UpgradeSuperVipBottomBarViewHolder(parent,listener)
            14 -> UpgradeSupremeViewHolder(parent,listener)
            // Codes 16 and 17 share one holder class and differ only in the boolean passed to it.
            16 -> RenewalUpgradeBottomBarViewHolder(parent, listener, true)
            17 -> RenewalUpgradeBottomBarViewHolder(parent, listener, false)
            20 -> LowPriceVipBuyBottomBarViewHolder(parent,listener)
            21 -> LowPriceVipUpgradeBottomBarViewHolder(parent,listener)
            else -> UnknownMessageViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // This matches on the holder's class, not on the view type, and OpenMemberViewHolder is
        // bound through bindItem rather than bind.
        when(holder) {
            is UnPaidOrderBottomBarViewHolder -> holder.bind(item)
            is CouponExpireBottomBarViewHolder -> holder.bind(item)
            is UpgradeYearViewHolder -> holder.bind(item)
            is BindWeChatViewHolder -> holder.bind(item)
            is FollowAccountViewHolder -> holder.bind(item)
            is HousekeeperViewHolder -> holder.bind(item)
            is BlindDateNoteViewHolder -> holder.bind(item)
            is UploadPhotoViewHolder -> holder.bind(item)
            is UpgradeSuperVipBottomBarViewHolder -> holder.bind(item)
            is UpgradeSupremeViewHolder -> holder.bind(item)
            is FillBottomBarViewHolder -> holder.bind(item)
            is OpenMemberViewHolder -> holder.bindItem(item)
            is RenewalUpgradeBottomBarViewHolder -> holder.bind(item)
            is LowPriceVipBuyBottomBarViewHolder -> holder.bind(item)
            is LowPriceVipUpgradeBottomBarViewHolder -> holder.bind(item)
        }
    }

    class PasterDiffCallback : DiffUtil.ItemCallback<PasterBanner>() {
        /**
         * Identity is the pasterType alone. A banner replaced by another of the same type is
         * diffed as a content change of one item, and two banners sharing a type in one list look
         * like the same item.
         */
        override fun areItemsTheSame(oldItem: PasterBanner, newItem: PasterBanner): Boolean {
            return oldItem.pasterType == newItem.pasterType
        }

        override fun areContentsTheSame(oldItem: PasterBanner, newItem: PasterBanner): Boolean {
            return oldItem == newItem
        }
    }
}
