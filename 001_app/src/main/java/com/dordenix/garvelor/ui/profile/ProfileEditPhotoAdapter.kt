/*
 * Turns a front photo and a list of further photos into a six-cell editing grid for a
 * RecyclerView, and sends taps back through PhotoActionListener. submitPhotos builds the list in a
 * fixed order: one front cell, then one cell per photo, then empty cells. It hands that list to
 * ListAdapter, which diffs it with DIFF_CALLBACK. Each cell kind maps to its own view type and
 * holder. The front and normal holders load an image with Glide and style a status label from
 * reviewStatus, while the empty holder only reports upload taps.
 */
package com.dordenix.garvelor.ui.profile

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.ui.profile.ProfileEditPhotoAdapter.EditPhotoUi.FrontPhotoUI
import com.dordenix.garvelor.ui.profile.ProfileEditPhotoAdapter.EditPhotoUi.NormalPhotoUI
import app.binding.AvatarBinding
import databinding.ListItemBinding
import databinding.MediaItemBinding
import app.child.UserPhoto
import app.res.ColorResources
import util.ContextColorHelper

/**
 * Takes the Glide RequestManager and listener once and passes both into every holder it creates.
 */
class ProfileEditPhotoAdapter(
    private val requestManager: RequestManager,
    private val listener: PhotoActionListener,
) : ListAdapter<ProfileEditPhotoAdapter.EditPhotoUi, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * isFront tells the front cell from the others; on upload, photoId is null when the tapped
     * cell has no photo bound.
     */
    interface PhotoActionListener {
        fun onUploadClicked(isFront: Boolean, photoId: Long?)
        fun onDeleteClicked(isFront: Boolean, photoId: Long)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<EditPhotoUi>() {
            override fun areItemsTheSame(oldItem: EditPhotoUi, newItem: EditPhotoUi): Boolean {
                // The class check keeps a front cell and a normal cell with equal ids apart. Two
                // empty cells (both -1), or two front cells with no photo (both null), match by
                // class and id.
                return oldItem::class == newItem::class && oldItem.itemId == newItem.itemId
            }

            override fun areContentsTheSame(oldItem: EditPhotoUi, newItem: EditPhotoUi): Boolean {
                // Data classes compare by fields; EmptyUi has no equals of its own, so empty cells
                // compare equal only because submitPhotos always adds the one shared EMPTY
                // instance.
                return oldItem == newItem
            }
        }
    }

    fun getItemAt(position: Int): EditPhotoUi? {
        // Returns null instead of throwing when position is outside the current list.
        return runCatching { getItem(position) }.getOrNull()
    }

    /**
     * The front cell is always index 0, even when front is null, so the grid keeps a front slot to
     * upload into; a null list adds no normal cells.
     */
    fun submitPhotos(front: UserPhoto?, list: List<UserPhoto>?) {
        val result = mutableListOf<EditPhotoUi>().apply {
            add(FrontPhotoUI(front))
            list?.mapTo(this) { NormalPhotoUI(it) }
            // Fill the grid up to six cells with empty slots
            repeat(6 - this.size) {
                // With a front cell and two photos the size is 3, so three EMPTY cells are added.
                // With five or more photos the count is zero or negative, repeat runs no times,
                // and the list can grow past six.
                add(EditPhotoUi.EmptyUi.EMPTY)
            }
        }

        // ListAdapter diffs the new list against the current one and then applies the changes to
        // the RecyclerView.
        submitList(result)
    }

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the sealed class, so each item maps to 1, 2 or 3, the same
        // numbers onCreateViewHolder switches on.
        return when (getItem(position)) {
            is FrontPhotoUI -> 1
            is NormalPhotoUI -> 2
            is EditPhotoUi.EmptyUi -> 3
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> FrontPhotoViewHolder(parent, requestManager, listener)
            2 -> NormalPhotoViewHolder(parent, requestManager, listener)
            // Type 3 and any unexpected value both get the add-photo holder.
            3 -> AddPhotoViewHolder(parent, listener)
            else -> AddPhotoViewHolder(parent, listener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of type 1 and 2 are only created for items of the matching class, so these casts
        // line up; AddPhotoViewHolder has nothing to bind.
        val ui = getItemAt(position)
        if (holder is FrontPhotoViewHolder) {
            holder.bindFrontPhoto(ui as FrontPhotoUI)
        } else if (holder is NormalPhotoViewHolder) {
            holder.bindNormalPhoto(ui as NormalPhotoUI)
        }
    }

    /**
     * itemId feeds areItemsTheSame: the photo id for photo cells, null for a front cell without a
     * photo, and -1 for every empty cell.
     */
    sealed class EditPhotoUi(val itemId: Long?) {
        data class FrontPhotoUI(
            val userPhoto: UserPhoto?,
        ) : EditPhotoUi(userPhoto?.id)

        data class NormalPhotoUI(
            val userPhoto: UserPhoto,
        ) : EditPhotoUi(userPhoto.id)

        class EmptyUi : EditPhotoUi(-1) {
            companion object {
                val EMPTY = EmptyUi()
            }
        }
    }

    class AddPhotoViewHolder(
        parent: ViewGroup,
        private val listener: PhotoActionListener,
        private val binding: AvatarBinding = AvatarBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Every empty cell reports a non-front upload with no photo id.
         */
        init {
            binding.root.setOnClickListener {
                listener.onUploadClicked(false, null)
            }
        }
    }

    class FrontPhotoViewHolder(
        parent: ViewGroup,
        private val requestManager: RequestManager,
        private val listener: PhotoActionListener,
        private val binding: MediaItemBinding = MediaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set on each bind so the click listeners, created once in init, act on the photo this
         * recycled view currently shows.
         */
        private var photo: UserPhoto? = null

        init {
            binding.root.setOnClickListener {
                // The cell only triggers an upload when no photo is bound or its status is 4; in
                // the status-4 case the photo's id is passed along.
                if (photo == null || photo?.reviewStatus == 4) {
                    listener.onUploadClicked(true, photo?.id)
                }
            }
            binding.btnDelete.setOnClickListener {
                // Delete does nothing while no photo is bound.
                photo?.let {
                    listener.onDeleteClicked(true, it.id)
                }
            }
        }

        fun bindFrontPhoto(frontPhotoUi: FrontPhotoUI) {
            photo = frontPhotoUi.userPhoto
            if (photo == null) {
                // Clearing the Glide target drops any image left over from an earlier bind of this
                // recycled view.
                requestManager.clear(binding.thumbnailImage)
                binding.btnDelete.isGone = true
                binding.tvReUpload.isGone = true
                binding.reference.isVisible = true
                binding.reference1.isVisible = true
                binding.tvReviewStatus.text = "孩子正面照"
                binding.tvReviewStatus.backgroundTintList = ColorStateList.valueOf(Color.BLACK)
                binding.tvReviewStatus.setTextColor(ContextCompat.getColor(binding.tvReviewStatus.context,ColorResources.colorI))
            } else {
                binding.reference.isGone = true
                binding.reference1.isGone = true
                // Prefers small, then medium, then large; if all three are null, Glide is given a
                // null model.
                val placeholder = photo?.small ?: photo?.medium ?: photo?.large
                requestManager
                    .load(placeholder)
                    .into(binding.thumbnailImage)

                binding.btnDelete.isVisible = true
                binding.tvReviewStatus.backgroundTintList = ColorStateList.valueOf(
                    ContextColorHelper.getColor(itemView, ColorResources.colorJ)
                )
                // Status 1 or 2 shows the plain front-photo label and hides the re-upload hint;
                // status 4 shows the failed-review text and the re-upload hint.
                if (photo?.reviewStatus == 2 || photo?.reviewStatus == 1) {
                    binding.tvReviewStatus.setTextColor(ContextCompat.getColor(binding.tvReviewStatus.context,ColorResources.colorLowerB))
                    binding.tvReviewStatus.text = "孩子正面照"
                    binding.tvReUpload.isGone = true
                } else if (photo?.reviewStatus == 4) {
                    binding.tvReUpload.isVisible = true
                    binding.tvReviewStatus.setTextColor(ContextCompat.getColor(binding.tvReviewStatus.context,ColorResources.colorB))
                    binding.tvReviewStatus.text = "审核未通过"
                }
            }
        }
    }

    class NormalPhotoViewHolder(
        parent: ViewGroup,
        private val requestManager: RequestManager,
        private val listener: PhotoActionListener,
        private val binding:
         ListItemBinding = ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    ) : RecyclerView.ViewHolder(binding.root) {

        private var photo: UserPhoto? = null

        init {
            // Normal cells report isFront as false for both delete and upload.
            binding.btnDelete.setOnClickListener {
                photo?.let {
                    listener.onDeleteClicked(false, it.id)
                }
            }

            binding.root.setOnClickListener {
                if (photo == null || photo?.reviewStatus == 4) {
                    listener.onUploadClicked(false, photo?.id)
                }
            }
        }

        fun bindNormalPhoto(normalPhotoUi: NormalPhotoUI) {
            photo = normalPhotoUi.userPhoto
            val placeholder = photo?.small ?: photo?.medium ?: photo?.large
            requestManager
                .load(placeholder)
                .into(binding.imageView)

            binding.btnDelete.isVisible = true
            // Here colorJ is applied as a background resource, whereas the front holder resolves
            // it to a colour and uses it as a tint.
            binding.tvReviewStatus.setBackgroundResource(ColorResources.colorJ)
            // Status 1 or 2 hides the status label entirely; status 4 shows it with the
            // failed-review text and the re-upload hint.
            if (photo?.reviewStatus == 2 || photo?.reviewStatus == 1) {
                binding.tvReviewStatus.isGone = true
                binding.tvReUpload.isGone = true
            } else if (photo?.reviewStatus == 4) {
                binding.tvReviewStatus.isVisible = true
                binding.tvReviewStatus.text = "审核未通过"
                binding.tvReUpload.isVisible = true
                binding.tvReviewStatus.setTextColor(ContextCompat.getColor(binding.tvReviewStatus.context,ColorResources.colorB))
            }
        }
    }
}
