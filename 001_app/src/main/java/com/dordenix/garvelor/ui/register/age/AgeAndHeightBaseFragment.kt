/*
 * Shows a four-column grid picker for either a child's age or height, with the mode chosen by
 * which subclass is running. onCreateView inflates the binding, onViewCreated sets the headings
 * and the grid, and then initData loads the options and the stored selection in a coroutine. A tap
 * goes through selectValue, which highlights the item and passes the value to the subclass's
 * selectYearOrAge. The binding is cleared in onDestroyView, so coroutine code reads it through the
 * nullable property.
 */
package com.dordenix.garvelor.ui.register.age

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.profile.select.AgeHeightDataSource
import app.binding.RecyclerBinding
import util.dpToPx
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.register.bindNavigateUpClick
import utils.SpanTextBuilder
import app.ui.ext.setLightNavigationBar
abstract class AgeAndHeightBaseFragment : Fragment() {

    /**
     * The adapter lives as long as the fragment instance, so it outlasts view recreation, while
     * the binding does not; each reported Int goes straight to selectValue.
     */
    private val picker = AgeAdapter(object : AgeAdapter.ItemSelectListener {
        override fun onItemSelected(position: Int) {
            selectValue(position)
        }
    })

    /**
     * Gates the delayed auto-scroll in initData and starts as true.
     */
    private var refreshEnabled = true

    var binding: RecyclerBinding? = null
        private set

    /**
     * With this default of 0, the height auto-scroll never runs and age options are built for
     * gender 0 unless a subclass overrides it.
     */
    open suspend fun getGender(): Int {
        return 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecyclerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Cleared before super so coroutines still running after the view is gone see null instead
        // of a dead view.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        setLightNavigationBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            actionRow.bindNavigateUpClick()
            // A subclass that is neither mode gets the height headings here, but initData loads no
            // options for it.
            if (isAgeMode) {
                actionRow.text3.text =
                    SpanTextBuilder().append("填写")
                        .append("年龄").color(-3193).append("，为孩子推荐年纪相仿的对象")
                        .build()
                actionRow.text4.setText("孩子的年龄")
                actionRow.text1.setText("4/7")
            } else {
                actionRow.text3.text =
                    SpanTextBuilder().append("填写")
                        .append("身高").color(-3193).append("，为孩子推荐合适的对象")
                        .build()
                actionRow.text4.setText("孩子的身高")
                actionRow.text1.setText("5/7")
            }
            // For example, an item of view type 1 spans all 4 columns as its own row, while every
            // other item takes 1 span, so four fit per row.
            itemList.layoutManager = GridLayoutManager(requireContext(), 4).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Title rows take the full width of the grid
                        return if (picker.getItemViewType(position) == 1) {
                            4
                        } else {
                            1
                        }
                    }
                }
            }
            itemList.adapter = picker


            initData(this)
        }
    }

    fun initData(binding: RecyclerBinding) {
        // The stored selection is fetched before options are submitted, so the adapter gets both
        // together.
        lifecycleScope.launch {
            val selectedYearOrAge = getSelectYearOrAge()
            if (isHeightMode) {
                picker.submitItems(
                    AgeHeightDataSource.buildHeightOptions(),
                    selectedYearOrAge
                )
                // Give the list time to lay out before scrolling it
                delay(500)
                if (refreshEnabled) {
                    if (getGender() == 1) {
                        // Uses the fragment's binding rather than the parameter because the view
                        // may be destroyed during the 500 ms delay, in which case the safe calls
                        // skip the scroll.
                        this@AgeAndHeightBaseFragment.binding?.itemList?.smoothScrollBy(0, dpToPx(200))
                    }
                }
            } else if (isAgeMode) {
                picker.submitItems(
                    AgeHeightDataSource.buildAgeOptions(getGender()),
                    selectedYearOrAge
                )
            }
        }
    }

    /**
     * Both flags come from the runtime type, so at most one is true.
     */
    val isAgeMode: Boolean
        get() = this is AgeRegisterFragment

    val isHeightMode: Boolean
        get() = this is HeightRegisterFragment

    abstract suspend fun getSelectYearOrAge(): Int?

    fun selectValue(yearOrAgeOrHeight: Int) {
        // Set before launching so the highlight changes at once, while selectYearOrAge runs once
        // the lifecycle is at least CREATED.
        picker.selectedId = yearOrAgeOrHeight
        lifecycleScope.launchWhenCreated {
            selectYearOrAge(yearOrAgeOrHeight)
        }
    }

    abstract fun selectYearOrAge(yearOrAgeOrHeight: Int)


}
