/*
 * Feeds a banner carousel with pages made of an avatar image and a line of text. The banner
 * library hands each item to onBindView, which passes it to the holder; the holder writes both
 * fields into an inflated LinearImageTextBinding. buildNames produces the fixed item list, pairing
 * each avatar resource with text made by a formatter the caller supplies.
 */
package app.feed.card

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LinearImageTextBinding
import app.res.ResourceIds3
import com.youth.banner.adapter.BannerAdapter

class NameBannerAdapter(list: List<NameBannerAdapter.UserPaymentInfo>) :
    BannerAdapter<NameBannerAdapter.UserPaymentInfo, NameBannerAdapter.NameViewHolder>(list) {


    class NameViewHolder(
        parent: ViewGroup,
        val itemBinding: LinearImageTextBinding = LinearImageTextBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * A null item leaves the holder untouched, so a recycled view would keep its previous
         * image and text.
         */
        fun bind(item: UserPaymentInfo?) {
            item?.let {
                itemBinding.image.setImageResource(it.img)
                itemBinding.titleText.setText(it.content)
            }
        }
    }

    /**
     * position and size are ignored, so each page depends only on its own data.
     */
    override fun onBindView(holder: NameViewHolder, data: UserPaymentInfo, position: Int, size: Int) {
        holder.bind(data)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): NameViewHolder {
        return NameViewHolder(parent)
    }

    /**
     * img is a drawable resource id passed straight to setImageResource, and content is shown as
     * given.
     */
    data class UserPaymentInfo(val img: Int, val content: String)

    companion object {
        /**
         * Builds exactly 22 items in a fixed order, calling method once per item with a
         * one-character surname and -1. The returned string becomes the item's text, so the
         * formatter decides what is shown. Avatars 1 to 22 are matched to surnames by position.
         */
        fun buildNames(method: (String, Int) -> String): List<UserPaymentInfo> {
            return listOf(
                UserPaymentInfo(ResourceIds3.paymentAvatar1, method("李", -1)),
                UserPaymentInfo(ResourceIds3.paymentAvatar2, method("王", -1)),
                UserPaymentInfo(ResourceIds3.paymentAvatar3, method("刘", -1)),
                UserPaymentInfo(ResourceIds3.paymentAvatar4, method("余", -1)),
                UserPaymentInfo(ResourceIds3.paymentAvatar5, method("缪", -1)),
                UserPaymentInfo(ResourceIds3.paymentAvatar6, method("元", -1)),
                UserPaymentInfo(ResourceIds3.paymentAvatar7, method("田", -1)),
                UserPaymentInfo(ResourceIds3.paymentAvatar8, method("魏", -1)),
                UserPaymentInfo(ResourceIds3.paymentAvatar9, method("吴", -1)),
                UserPaymentInfo(ResourceIds3.paymentAvatar10, method("郭", -1)),
                UserPaymentInfo(ResourceIds3.paymentAvatar11, method("夏", -1)),
                UserPaymentInfo(ResourceIds3.paymentAvatar12, method("赵", -1)),
                UserPaymentInfo(ResourceIds3.paymentAvatar13, method("朱", -1)),
                UserPaymentInfo(ResourceIds3.paymentAvatar14, method("汪", -1)),
                UserPaymentInfo(ResourceIds3.paymentAvatar15, method("范", -1)),
                UserPaymentInfo(ResourceIds3.paymentAvatar16, method("贾", -1)),
                UserPaymentInfo(ResourceIds3.paymentAvatar17, method("冯", -1)),
                UserPaymentInfo(ResourceIds3.paymentAvatar18, method("黎", -1)),
                UserPaymentInfo(ResourceIds3.paymentAvatar19, method("金", -1)),
                UserPaymentInfo(ResourceIds3.paymentAvatar20, method("戴", -1)),
                UserPaymentInfo(ResourceIds3.paymentAvatar21, method("姚", -1)),
                UserPaymentInfo(ResourceIds3.paymentAvatar22, method("谢", -1)),
            )
        }
    }


}
