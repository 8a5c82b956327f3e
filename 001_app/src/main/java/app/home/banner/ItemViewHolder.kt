/*
 * Declares a RecyclerView holder that inflates ProfileHeaderBinding3 with attachToParent false,
 * since RecyclerView attaches item views itself.
 */
package app.home.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileHeaderBinding3
import com.bumptech.glide.util.ViewPreloadSizeProvider as Provider2
import com.bumptech.glide.RequestManager

class ItemViewHolder(parent: ViewGroup, requestManager: RequestManager,
                     provider: Provider2<String>,
                     private val listener: TomorrowRecommendViewHolder.RecommendListener,
                     private val binding: ProfileHeaderBinding3 = ProfileHeaderBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Takes no data and has an empty body, so the inflated views keep their layout defaults.
     */
    fun bind() {

    }
}
