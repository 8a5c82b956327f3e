package app.home.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LinearRootBinding

/**
 * The row CardAdapter puts at the end of a finished list (HomeItemUi.UserCardHideUi).
 */
class UserCardHideHolder(
    parent: ViewGroup,
    listener: ConfirmListener,
    binding: LinearRootBinding = LinearRootBinding.inflate(LayoutInflater.from(parent.context), parent, false),
) : RecyclerView.ViewHolder(binding.root) {

    interface ConfirmListener
}
