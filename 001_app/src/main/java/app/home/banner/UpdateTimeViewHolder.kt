/*
 * Shows the daily banner row: the banner count becomes the title, and the hour of the recommend
 * time is placed in a fixed update message. Only the icon is clickable, and it calls
 * onDetailClick. Nothing here calls onRefreshClick.
 */
package app.home.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextItemBinding
import app.feed.card.HomeItemUi.HomeTodayBannerUi
import app.ui.ViewHelper.setDebouncedClickListener
import java.util.Calendar

class UpdateTimeViewHolder(parent: ViewGroup,private val listener:UpdateTimeListener, private val binding: ImageTextItemBinding = ImageTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Both callbacks have empty default bodies, so an implementer overrides only the ones it
     * needs.
     */
    interface UpdateTimeListener{
        fun onDetailClick(){}
        fun onRefreshClick(){}
    }

    private val calendar = Calendar.getInstance()

    init {
        binding.iconImage.setDebouncedClickListener {
            listener.onDetailClick()
        }
    }

    fun bind(t: HomeTodayBannerUi) {
        calendar.timeInMillis = t.homeTodayBanner.time
        binding.titleText.text = "${t.homeTodayBanner.count}"
        // A fresh Calendar in the device's default time zone reads recommendTime and returns
        // HOUR_OF_DAY in the range 0–23. For example, a time of 07:30 local gives 7 in the text.
        binding.subtitleText.text = "早上${Calendar.getInstance().run {
            timeInMillis = t.homeTodayBanner.recommendTime
            this.get(Calendar.HOUR_OF_DAY)
        }}点准时更新"

    }


}
