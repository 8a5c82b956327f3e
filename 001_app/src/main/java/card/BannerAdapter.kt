package card

import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * The favourite list's guide banner: each page shows one drawable, and a click on a page runs the
 * action given to [buildItems].
 */
class BannerAdapter(private val items: List<Item>) : BannerImageAdapter<BannerAdapter.Item>(items) {

    class Item(val drawableRes: Int, val onClick: () -> Unit)

    override fun onBindView(holder: BannerImageHolder, data: Item, position: Int, size: Int) {
        holder.imageView.setImageResource(data.drawableRes)
        holder.imageView.setOnClickListener { data.onClick() }
    }

    companion object {
        /** The guide's pages; the code names none, so the banner starts empty. */
        fun buildItems(onClick: () -> Unit): List<Item> = emptyList()
    }
}
