/*
 * Shows a bottom sheet that lists the labels from the navigation arguments as tappable rows, one
 * row per label. The preselected row is drawn bold and in a highlight color. onCreateView inflates
 * the binding, onViewCreated builds the rows and wires their clicks, and onDestroyView drops the
 * binding. A tap recolors every row, posts the tapped index under
 * CHOOSE_CONTACT_USER_TYPE_RESULT_KEY through the fragment result API and closes the sheet. The
 * action button closes the sheet without posting anything.
 */
package com.dordenix.garvelor.ui.feed.list

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import app.ralvinia.BottomSortDialogFragmentArgs as BottomSortDialogArgs
import app.binding.ButtonRowBinding
import app.binding.TextWithDividerBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dordenix.garvelor.R
import util.getColorCompat as getCompatColor

class BottomChooseContactUserTypeDialogFragment : BottomSheetDialogFragment() {

    val navArgs: BottomSortDialogArgs by navArgs()
    private var binding: ButtonRowBinding? = null
    /**
     * Row to highlight at start; it stays 0 unless the argument position falls inside the list.
     */
    private var selectedIndex: Int = 0

    init {
        // Called in the constructor so the style is already set when the dialog is created.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ButtonRowBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views once they are destroyed; code running after this
        // must not expect a binding.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (navArgs.selectList.isEmpty()) {
            dismissAllowingStateLoss()
        }
        val maxCount = navArgs.selectList.size
        // Example: with three labels, a position of 2 is used, while -1 or 3 leaves the first row
        // selected.
        if (navArgs.selectPosition in 0 until maxCount) {
            selectedIndex = navArgs.selectPosition
        }
        binding?.run {
            actionButton.setOnClickListener {
                dismissAllowingStateLoss()
            }
            // Kept so each click handler can reach every row, including rows inflated after its
            // own.
            val views = mutableListOf<TextWithDividerBinding>()
            val selectedColor = getCompatColor(R.color.contact_with)
            val normalColor = getCompatColor(R.color.colorLower_D)
            navArgs.selectList.forEachIndexed { index, label ->
                val rowBinding =
                TextWithDividerBinding.inflate(layoutInflater, binding!!.rootView, true)
                views.add(rowBinding)
                rowBinding.textView.text = label
                rowBinding.textView.typeface =
                    if (index == selectedIndex) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                rowBinding.textView.setTextColor(if (index == selectedIndex) selectedColor else normalColor)
                rowBinding.root.setOnClickListener {
                    // Highlight the clicked row before returning its index
                    views.forEachIndexed { position, textWithDividerBinding ->
                        textWithDividerBinding.textView.setTextColor(if (position == index) selectedColor else normalColor)
                    }
                    // The listener receives the row's zero-based index in selectList, not its
                    // label.
                    setFragmentResult(
                        "CHOOSE_CONTACT_USER_TYPE_RESULT_KEY",
                        bundleOf("CHOOSE_CONTACT_USER_TYPE_RESULT_KEY" to index)
                    )
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    companion object
}
