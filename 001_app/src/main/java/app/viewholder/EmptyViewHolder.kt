/*
 * Holds an inflated layout with no data and no listener, so rows of this type need no bind step.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LinearRootBinding2

class EmptyViewHolder(
    parent: ViewGroup,
    binding: LinearRootBinding2 = LinearRootBinding2.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : RecyclerView.ViewHolder(binding.root)
