/*
 * Gives the RecyclerView an empty linear-root row. The layout is inflated against the parent
 * without being attached, and nothing binds to it.
 */
package app.home.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LinearRootBinding

class PlaceholderViewHolder2(
    parent: ViewGroup,
    binding: LinearRootBinding
    = LinearRootBinding.inflate(LayoutInflater.from(parent.context), parent, false),
) : RecyclerView.ViewHolder(binding.root)
