/*
 * Renders a list of City items as single-line text rows, optionally tinted with a highlight
 * colour; each holder is created with the adapter's fixed highlight flag, and binding only writes
 * the city's name.
 */
package app.feed.card

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.TitleRowBinding
import app.city.City
import app.res.ColorResources
import ui.holder.FadeViewHolder

class CityListAdapter(val highlightCity: Boolean = false) :
    BaseListAdapter<City, CityListAdapter.CityViewHolder>() {

    class CityViewHolder(
        parent: ViewGroup,
        highlightCity: Boolean,
        val binding: TitleRowBinding = TitleRowBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
    ) : FadeViewHolder(binding.root) {

        /**
         * The colour is set once per holder; the flag never changes for an adapter, so recycled
         * holders need no reset on bind.
         */
        init {
            if (highlightCity) {
                binding.textView.setTextColor(
                    ContextCompat.getColor(
                        binding.textView.context,
                        ColorResources.cityHighlight
                    )
                )
            }
        }

        /**
         * A null city clears the text instead of leaving a recycled row's old name.
         */
        fun bindItem(city: City?) {
            binding.textView.text = city?.name
        }
    }

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        holder.bindItem(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        return CityViewHolder(parent, highlightCity)
    }

}
