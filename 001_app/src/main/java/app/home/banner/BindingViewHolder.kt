/*
 * Holds a TwoImageBinding for a RecyclerView row; by default it is inflated from the parent's
 * context without being attached to the parent.
 */
package app.home.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TwoImageBinding

class BindingViewHolder(
    parent: ViewGroup,
    val binding: TwoImageBinding = TwoImageBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ),
    ) : RecyclerView.ViewHolder(binding.root)
