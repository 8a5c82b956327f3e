/*
 * Header row that shows a count inside a fixed Chinese title.
 */
package app.home.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextOnlyBinding3

class ContactCountViewHolder(
    private val parent: ViewGroup,
    private val binding: TextOnlyBinding3 = TextOnlyBinding3.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    )
) : RecyclerView.ViewHolder(binding.root) {
    fun setContactCount(count: Int) {
        // count is inserted as is, so zero or negative values are shown literally.
        binding.titleText.text = "之前想联系的${count}位对象"
    }
}
