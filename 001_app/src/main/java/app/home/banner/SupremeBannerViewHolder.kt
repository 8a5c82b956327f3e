/*
 * Row holder whose action view forwards plain, non-debounced clicks to a BannerListener.
 */
package app.home.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonTextBinding3

class SupremeBannerViewHolder(
    parent: ViewGroup,
    listener: BannerListener,
    binding: ButtonTextBinding3 = ButtonTextBinding3.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ),
) : RecyclerView.ViewHolder(binding.root) {
    interface BannerListener {
        /**
         * The default does nothing, so a listener that ignores banner clicks needs no override.
         */
        fun onBannerClick() {}
    }

    init {
        binding.action.setOnClickListener {
            listener.onBannerClick()
        }
    }
}
