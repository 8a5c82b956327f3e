/*
 * Holds an inflated label row for the picker and shows an item's title in it.
 */
package app.profile.select

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LabelBinding2

class SelectViewHolder(
    parent: ViewGroup,
    private val binding: LabelBinding2 = LabelBinding2.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: AgeAndHeightSelectData?) {
        // A null item or a null title shows empty text, and the item's number is never displayed
        // here.
        binding.tvLabel.text = item?.title.orEmpty()
    }

}
