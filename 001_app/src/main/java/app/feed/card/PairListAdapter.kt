/*
 * Shows title and content text pairs in a RecyclerView, one LinearTextPairBinding row per item.
 * submitPairs wraps the pairs as ChildShowItemInfo and hands them to ListAdapter for diffing.
 * onCreateViewHolder applies the optional padding and ellipsizing once per holder, and bind sets
 * only the two texts.
 */
package app.feed.card

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.LinearTextPairBinding
import util.dpToPx

open class PairListAdapter(
    private val verticalPadding: Int? = null,
    private val ellipsizeEnd: Boolean = false
) : ListAdapter<ChildShowItemInfo, PairListAdapter.PairViewHolder>(itemCallback) {

    companion object {
        private val itemCallback = object : DiffUtil.ItemCallback<ChildShowItemInfo>() {
            // Rows are matched by title alone, so rows that share a title count as the same item.
            override fun areItemsTheSame(
                oldItem: ChildShowItemInfo,
                newItem: ChildShowItemInfo
            ): Boolean = oldItem.title == newItem.title

            // A matched row with a changed item is rebound in place rather than removed and
            // re-added.
            override fun areContentsTheSame(
                oldItem: ChildShowItemInfo,
                newItem: ChildShowItemInfo
            ): Boolean = oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: PairViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PairViewHolder {
        val holder = PairViewHolder(parent)
        // The value is in dp and replaces only the top and bottom padding, keeping the view's own
        // left and right.
        val vertPadding = verticalPadding
        if (vertPadding != null) {
            val padding = parent.dpToPx(vertPadding)
            with(holder.itemView) {
                setPadding(paddingLeft, padding, paddingRight, padding)
            }
        }
        // Set at creation rather than in bind, so it stays with the holder through recycling.
        if (ellipsizeEnd) {
            holder.binding.secondaryText.ellipsize = TextUtils.TruncateAt.END
        }
        return holder
    }

    class PairViewHolder(
        parent: ViewGroup,
        val binding: LinearTextPairBinding = LinearTextPairBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ChildShowItemInfo) {
            binding.titleText.text = item.title
            binding.secondaryText.text = item.content
        }
    }

    fun submitPairs(list: List<Pair<String, String>>?) {
        // A null list becomes empty, which clears every row.
        val finalList = list.orEmpty()
        super.submitList(finalList.map { (title, content) ->
            ChildShowItemInfo(title, content)
        })
    }
}
