/*
 * Fills a container with one TextView per option at run time, once a coroutine tied to the view's
 * lifecycle has loaded the stored id. Subclasses supply getSelectId and setSelected. The binding
 * is held in vb only between onCreateView and onDestroyView.
 */
package app.base.core.ui.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.ProfileEditOptionBinding
import com.dordenix.garvelor.ui.profile.options.RequireTagOptions
import kotlinx.coroutines.launch

/**
 * The profile editor's single-choice screens: one row per option of createOptions, the stored one
 * selected; a tap on a row, or the submit button after one, hands the option's id to setSelected.
 */
abstract class ProfileEditOptionFragment : base.BaseFragment() {

    var vb: ProfileEditOptionBinding? = null
        private set

    /**
     * Stays null until getSelectId answers, so a submit tap before loading, or when nothing is
     * stored, does nothing.
     */
    private var selectedId: Int? = null

    abstract suspend fun getSelectId(): Int?

    abstract fun setSelected(selectedId: Int)

    /** The options shown: the diploma's unless a subclass offers others. */
    open fun createOptions(selected: Int?): RequireTagOptions = RequireTagOptions.FACTORY.createDiplomaOptions(selected)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ProfileEditOptionBinding.inflate(inflater, container, false).also { vb = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = vb ?: return
        binding.registerTitleBar.backButton.setOnClickListener { findNavController().navigateUp() }
        binding.tvSubmit.setOnClickListener { selectedId?.let(::setSelected) }
        viewLifecycleOwner.lifecycleScope.launch {
            selectedId = getSelectId()
            val options = createOptions(selectedId)
            // Cleared first, so a repeated run of this block does not duplicate the rows.
            binding.optionList.removeAllViews()
            options.listData.forEach { option ->
                val row = TextView(requireContext())
                row.text = option.name
                row.isSelected = option.id == selectedId
                row.setOnClickListener {
                    selectedId = option.id
                    // Marks only the tapped row. With ids 1, 2 and 3 and id 2 stored, tapping 3
                    // unselects rows 1 and 2, selects row 3 and calls setSelected(3).
                    for (i in 0 until binding.optionList.childCount) {
                        binding.optionList.getChildAt(i).isSelected = binding.optionList.getChildAt(i) === row
                    }
                    // A tap saves at once, and the submit button only repeats the last choice.
                    setSelected(option.id)
                }
                binding.optionList.addView(row)
            }
        }
    }

    override fun onDestroyView() {
        // Cleared so that the fragment holds no views after they are destroyed.
        vb = null
        super.onDestroyView()
    }
}
