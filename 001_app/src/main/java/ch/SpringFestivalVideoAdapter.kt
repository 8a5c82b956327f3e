/*
 * Paging adapter for the festival video list. Glide loads each cover into its row, and a tap
 * passes the video and its current position to the listener.
 */
package ch

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.data.springfestival.SpringFestivalVideo
import databinding.ItemSpringFestivalVideoBinding

/** The festival's video list: each video's cover and name; a tap hands over the video and its row. */
class SpringFestivalVideoAdapter(
    private val requestManager: RequestManager,
    private val listener: VideoClickListener
) : PagingDataAdapter<VideoListItem, SpringFestivalVideoAdapter.VideoHolder>(DIFF) {

    interface VideoClickListener {
        fun onVideoClick(video: SpringFestivalVideo, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder =
        VideoHolder(ItemSpringFestivalVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: VideoHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet. Binding then stops, and
        // the holder keeps whatever it showed before.
        val video = (getItem(position) as? VideoListItem.Video)?.video ?: return
        requestManager.load(video.cover).into(holder.binding.ivCover)
        holder.binding.tvName.text = video.name
        holder.binding.root.setOnClickListener {
            // The position is read at click time, so it follows moves since binding. It is
            // NO_POSITION once the row is removed.
            listener.onVideoClick(video, holder.bindingAdapterPosition)
        }
    }

    class VideoHolder(val binding: ItemSpringFestivalVideoBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<VideoListItem>() {
            override fun areItemsTheSame(oldItem: VideoListItem, newItem: VideoListItem): Boolean =
                (oldItem as? VideoListItem.Video)?.video?.videoId == (newItem as? VideoListItem.Video)?.video?.videoId

            // Video is a data class, so this compares the wrapped videos with their equals.
            override fun areContentsTheSame(oldItem: VideoListItem, newItem: VideoListItem): Boolean = oldItem == newItem
        }
    }
}
