/*
 * Panel row for one RequireTagOptions, using a nested RecyclerView driven by its own
 * RequireTagAdapter that is created once per holder.
 */
package smart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.dordenix.garvelor.ui.profile.options.RequireTagAdapter
import com.dordenix.garvelor.ui.profile.options.RequireTagOptions
import app.binding.RecyclerPanelBinding

@StabilityInferred(parameters = 0)
class TagOptionViewHolder(
    parent: ViewGroup,
    val binding: RecyclerPanelBinding = RecyclerPanelBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : RecyclerView.ViewHolder(binding.root) {

    val adapter = RequireTagAdapter(null)
    var option: RequireTagOptions? = null

    init {
        binding.contactRecycler.adapter = adapter
    }

    fun bind(requireTagOption: RequireTagOptions) {
        // Kept so the shown option can be read back from the holder. Each rebind after recycling
        // replaces it, together with the title, subtitle and adapter contents.
        option = requireTagOption
        binding.locationLabel.text = requireTagOption.title
        binding.selectedAvatarText.text = requireTagOption.subTitle
        adapter.bindOptions(requireTagOption)
    }

}
