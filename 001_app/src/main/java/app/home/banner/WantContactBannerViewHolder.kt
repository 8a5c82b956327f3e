package app.home.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LinearRootBinding

/**
 * The title row above the want-contact children of the home feed
 * (HomeItemUi.HomeWantContactBannerUi).
 */
class WantContactBannerViewHolder(
    parent: ViewGroup,
    binding: LinearRootBinding = LinearRootBinding.inflate(LayoutInflater.from(parent.context), parent, false),
) : RecyclerView.ViewHolder(binding.root)
