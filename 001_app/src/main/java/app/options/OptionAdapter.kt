/*
 * Recycler adapter over TagItem2 entries. setItems swaps the list and redraws every row, and each
 * row binds the item at its position.
 */
package app.options

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.profile.TagItem2

class OptionAdapter : RecyclerView.Adapter<OptionViewHolder>() {
  /**
   * Null means no data yet, and getItemCount then reports zero.
   */
  private var items: List<TagItem2>? = null

  fun setItems(items: List<TagItem2>?) {
    this.items = items
    this.notifyDataSetChanged()
  }

  fun getItem(position: Int): TagItem2? {
    // A position out of range gives null, which bind shows as empty text.
    return items?.getOrNull(position)
  }

  public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
    return OptionViewHolder(parent = parent)
  }

  public override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
    holder.bind(getItem(position))
  }

  public override fun getItemCount(): Int {
    return items?.size ?: 0
  }
}
