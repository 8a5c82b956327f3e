/*
 * Shows a bottom sheet of sort options taken from the navigation arguments, one row per label. The
 * current option has a highlight color and a checked icon, and every other row has the normal
 * color and an unchecked icon. The binding is created in onCreateView, used in onViewCreated and
 * cleared in onDestroyView. The preselected position is held in selectedIndexFlow, which is read
 * only while the rows are first drawn. A tap restyles every row for the new choice, posts the
 * tapped label text under SORT_RESULT_KEY and closes the sheet, while the search button closes it
 * without a result.
 */
package com.dordenix.garvelor.ui.feed.list

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import app.ralvinia.BottomSortDialogFragmentArgs as BottomSortDialogArgs
import app.binding.SearchBarBinding
import app.binding.SimpleRowBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.MutableStateFlow
import com.dordenix.garvelor.R
import util.getColorCompat as getCompatColor

class BottomSortDialogFragment : BottomSheetDialogFragment() {

    init {
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    /**
     * Supplies selectList, the row labels, and selectPosition, the row to preselect.
     */
    private val navArgs: BottomSortDialogArgs by navArgs()
    private var binding: SearchBarBinding? = null
    /**
     * Index of the highlighted row, 0 by default. Only its current value is read, once per row
     * during the first draw.
     */
    private val selectedIndexFlow = MutableStateFlow(0)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchBarBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (navArgs.selectList.isEmpty()) {
            dismissAllowingStateLoss()
        }
        val maxCount = navArgs.selectList.size
        // A position outside 0 until size, such as 5 for four labels, leaves the first row
        // selected.
        if (navArgs.selectPosition in 0 until maxCount) {
            selectedIndexFlow.value = navArgs.selectPosition
        }
        binding?.run {
            searchButton.setOnClickListener {
                dismissAllowingStateLoss()
            }
            val views = mutableListOf<SimpleRowBinding>()
            // The highlight color is a fixed literal, while the normal color comes from resources.
            val selectedColor = Color.parseColor("#2663FF")
            val normalColor = getCompatColor(R.color.colorLower_B)
            navArgs.selectList.forEachIndexed { index, label ->
                val rowBinding =
                    SimpleRowBinding.inflate(layoutInflater, binding!!.resultsLayout, true)
                views.add(rowBinding)
                rowBinding.labelText.text = label
                rowBinding.labelText.setTextColor(if (index == selectedIndexFlow.value) selectedColor else normalColor)
                // Picks the icon for the row's first draw; the click handler below repeats this
                // choice for every row.
                val endDrawable = if (index == selectedIndexFlow.value) {
                    R.drawable.ic_sort_checked
                } else {
                    R.drawable.ic_sort_unchecked
                }
                // Replaces only the start drawable, keeping the other three
                rowBinding.labelText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (endDrawable == 0) null else AppCompatResources.getDrawable(
                        rowBinding.labelText.context, endDrawable
                    ),
                    rowBinding.labelText.compoundDrawablesRelative[1],
                    rowBinding.labelText.compoundDrawablesRelative[2],
                    rowBinding.labelText.compoundDrawablesRelative[3]
                )
                rowBinding.root.setOnClickListener {
                    // Every row is built before any click can arrive, so this loop restyles the
                    // whole list and leaves only the tapped row checked.
                    views.forEachIndexed { position, simpleRowBinding ->
                        simpleRowBinding.labelText.setTextColor(if (position == index) selectedColor else normalColor)
                        val endDrawable = if (position == index) {
                            R.drawable.ic_sort_checked
                        } else {
                            R.drawable.ic_sort_unchecked
                        }
                        simpleRowBinding.labelText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            if (endDrawable == 0) null else AppCompatResources.getDrawable(
                                simpleRowBinding.labelText.context, endDrawable
                            ),
                            simpleRowBinding.labelText.compoundDrawablesRelative[1],
                            simpleRowBinding.labelText.compoundDrawablesRelative[2],
                            simpleRowBinding.labelText.compoundDrawablesRelative[3]
                        )
                    }
                    // Listeners get the label string itself, not its position, so they must match
                    // on the text.
                    setFragmentResult(
                        "SORT_RESULT_KEY",
                        bundleOf("SORT_RESULT_KEY" to label)
                    )
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    companion object
}
