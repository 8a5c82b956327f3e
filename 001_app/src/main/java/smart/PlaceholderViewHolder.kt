/*
 * Row that only inflates a ConstraintTextBinding; the adapter never binds it, so it shows the
 * layout unchanged.
 */
package smart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintTextBinding

@StabilityInferred(parameters = 0)
class PlaceholderViewHolder(
    parent: ViewGroup,
    val binding: ConstraintTextBinding = ConstraintTextBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : RecyclerView.ViewHolder(binding.root)
