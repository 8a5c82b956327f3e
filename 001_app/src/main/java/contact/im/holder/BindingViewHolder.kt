/*
 * Base for rows built on a ComposeViewBinding, inflated with attachToParent false so RecyclerView
 * attaches the root itself; subclasses use the public binding.
 */
package contact.im.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ComposeViewBinding

abstract class BindingViewHolder(
    parent: ViewGroup,
    val binding: ComposeViewBinding = ComposeViewBinding.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    )
) : RecyclerView.ViewHolder(binding.root)
