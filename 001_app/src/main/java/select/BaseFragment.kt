/*
 * Subclasses supply the stored value and what happens on a pick. onCreateView inflates the
 * binding, and onViewCreated wires the back button and the grid. It then loads options() and
 * getSelectYearOrAge() in the view's lifecycle scope and submits both to the adapter. A tap first
 * marks the number selected on the adapter, then calls selectYearOrAge. The binding exists only
 * between onCreateView and onDestroyView, so getBinding() returns null outside that span.
 */
package select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ProfileEditSelectBinding
import app.profile.select.AgeAndHeightSelectData
import app.profile.select.AgeHeightDataSource
import com.dordenix.garvelor.ui.register.age.AgeAdapter
import kotlinx.coroutines.launch

/**
 * The profile editor's height picker (the age picker extends it): a grid of values with the
 * stored one selected; a tap hands the value to selectYearOrAge.
 */
abstract class BaseFragment : base.BaseFragment() {

    /**
     * onItemSelected reads picker, the field still being initialised here; it only runs on a tap,
     * after the fragment is built, so picker is set by then.
     */
    private val picker: AgeAdapter = AgeAdapter(object : AgeAdapter.ItemSelectListener {
        override fun onItemSelected(number: Int) {
            picker.selectedId = number
            selectYearOrAge(number)
        }
    })

    private var binding: ProfileEditSelectBinding? = null

    fun getBinding(): ProfileEditSelectBinding? = binding

    open suspend fun getGender(): Int = 0

    abstract suspend fun getSelectYearOrAge(): Int

    abstract fun selectYearOrAge(y: Int)

    /** The values offered: heights here. */
    open suspend fun options(): List<AgeAndHeightSelectData> = AgeHeightDataSource.buildHeightOptions()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ProfileEditSelectBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.titleBar.backButton.setOnClickListener { findNavController().navigateUp() }
        // Four values a row; title rows (view type 1) take the whole row.
        binding.itemList.layoutManager = GridLayoutManager(requireContext(), 4).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) = if (picker.getItemViewType(position) == 1) 4 else 1
            }
        }
        binding.itemList.adapter = picker
        // The coroutine belongs to the view's lifecycle, so it is cancelled if the view is
        // destroyed before options() and getSelectYearOrAge() return.
        viewLifecycleOwner.lifecycleScope.launch {
            picker.submitItems(options(), getSelectYearOrAge())
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
