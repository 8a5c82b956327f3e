/*
 * Shows a child's photos in a RecyclerView list. submitPhotos wraps each UserPhoto with one shared
 * lock flag, and ListAdapter diffs the new list against the old one. Each holder shows or hides a
 * lock view and loads the best available image with Glide. Clicks report the holder's current
 * position and item to the callback.
 */
package app.feed.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PhotoCardBinding
import app.child.UserPhoto
import com.bumptech.glide.RequestManager

class PhotoListAdapter(
    private val requestManager: RequestManager,
    private val onItemClickListener: (Int, DetailPhoto) -> Unit
) : ListAdapter<PhotoListAdapter.DetailPhoto, PhotoListAdapter.PhotoViewHolder>(itemCallback) {
    companion object {
        private val itemCallback = object : DiffUtil.ItemCallback<DetailPhoto>() {
            override fun areItemsTheSame(oldItem: DetailPhoto, newItem: DetailPhoto): Boolean {
                // Identity is the photo id, so a photo whose URLs change is updated in place
                // instead of being removed and re-inserted.
                return oldItem.userPhoto.id == newItem.userPhoto.id
            }

            override fun areContentsTheSame(oldItem: DetailPhoto, newItem: DetailPhoto): Boolean {
                // Data class equality compares both userPhoto and isUnLocked. Flipping the lock
                // flag for the whole list therefore rebinds every item.
                return oldItem == newItem
            }
        }
    }

    data class DetailPhoto(val userPhoto: UserPhoto, val isUnLocked: Boolean)

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        holder.itemView.setOnClickListener {
            // The position is read at click time rather than captured at bind time, because later
            // diffs can shift items. NO_POSITION, seen while an item is being removed or before
            // layout, is ignored.
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                onItemClickListener(currentPosition, getItem(currentPosition))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        return PhotoViewHolder(parent, requestManager)
    }

    class PhotoViewHolder(
        parent: ViewGroup,
        private val requestManager: RequestManager,
        private val binding: PhotoCardBinding = PhotoCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DetailPhoto) {
            // imageView1 is visible only while the photo is locked.
            binding.imageView1.visibility = if (item.isUnLocked) View.GONE else View.VISIBLE
            // Uses the medium size first, then large, then small.
            requestManager.load(item.userPhoto.medium ?: item.userPhoto.large ?: item.userPhoto.small)
                .into(binding.imageView2)
        }
    }

    fun submitPhotos(list: List<UserPhoto>?, isUnLocked: Boolean) {
        // A null list is passed through to submitList, which clears the adapter. Every photo gets
        // the same isUnLocked value.
        val result = list?.map { DetailPhoto(it, isUnLocked) }
        submitList(result)
    }
}
