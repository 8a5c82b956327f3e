/*
 * One row that inflates LinearTextPairBinding without attaching it to parent, because RecyclerView
 * attaches rows itself. bind writes the key into titleText and the value into secondaryText.
 */
package app.childdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LinearTextPairBinding

class MoreInfoViewHolder(
    parent: ViewGroup,
    val binding: LinearTextPairBinding = LinearTextPairBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MoreInfoItem) {
        binding.titleText.text = item.key
        binding.secondaryText.text = item.value
    }

}
