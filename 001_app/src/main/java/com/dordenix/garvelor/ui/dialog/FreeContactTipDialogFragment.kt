/*
 * Shows a full-width dialog that announces a number of free contact cards and previews up to three
 * profiles passed in through navigation arguments. Each preview row gets its own adapter filled
 * with four label/value pairs from the matching list entry, and rows without an entry are hidden.
 * Tapping the image records a click event, runs a child refresh behind a loading dialog and then
 * closes, while the third text closes at once. The view binding is held only between onCreateView
 * and onDestroyView, so onViewCreated reads it through a null-safe call.
 */
package com.dordenix.garvelor.ui.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.binding.CardItemBinding4
import app.childdetail.MoreInfoAdapter
import app.childdetail.MoreInfoItem
import app.childdetail.MoreInfoViewHolder
import app.data.repository.SensorsAnalytics
import app.dialog.ActionDialogFragment
import app.dialog2.ChildViewModel
import app.dialog2.FreeContactTipDialogBase
import app.dialog2.FreeContactTipDialogFragmentArgs
import app.text.SpanTextBuilder
import app.ui.ViewHelper
import app.ui.ext.showLoading
import app.error.ErrorReporter
import com.dordenix.garvelor.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FreeContactTipDialogFragment : FreeContactTipDialogBase() {

    private val viewModel by viewModels<ChildViewModel>()
    private val args by navArgs<FreeContactTipDialogFragmentArgs>()

    private var binding: CardItemBinding4? = null
    init {
        setStyle(STYLE_NO_FRAME, R.style.AppTheme_FullWidthDialog)
        // Runs in the constructor, so the popup event is sent once per instance, including
        // instances the fragment manager recreates after a configuration change or process
        // restore.
        SensorsAnalytics.track("homefreecontactPopup")
    }
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Passing false records nothing, because trackContactClick only sends an event when its
        // argument is true.
        trackContactClick(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = CardItemBinding4.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.also { binding ->
            binding.shapeableImage.setOnClickListener {
                trackContactClick(true)
                // Tied to the view lifecycle, so the refresh is cancelled when the dialog's view
                // is destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    try {
                        ActionDialogFragment().showLoading(childFragmentManager) {
                            viewModel.refreshChild()
                        }
                        // Reached only if the loading block finishes without throwing; the
                        // state-loss variant avoids an exception when the host has already saved
                        // its state.
                        dismissAllowingStateLoss()
                    } catch (e: Exception) {
                        ErrorReporter.report(e)
                    }
                }
            }
            binding.cardSecondText.text = SpanTextBuilder()
                .append("赠送您").color(Color.WHITE)
                .append(args.freeCount.toString())
                .append("个相亲卡").color(Color.WHITE)
                .append("【免费联系】")
                .build()
            // Brings ViewHelper's extension setDebouncedClickListener into scope.
            with(ViewHelper) {
                binding.cardThirdText.setDebouncedClickListener {
                    dismissAllowingStateLoss()
                }
            }
            listOf(
                binding.firstItem,
                binding.secondItem,
                binding.thirdItem,
            ).forEachIndexed { index, item ->
                val child = args.freeChildList.getOrNull(index)
                // Rows map to list positions 0 to 2, and getOrNull hides a row with no entry, so a
                // two-item list shows only the first two rows and any items past the third are
                // ignored.
                item.root.isVisible = child != null
                if (child != null) {
                    item.emptyText.text = child.genderAndAge
                    item.imageView.isVisible = child.isRealName
                    // A fresh adapter is built for each row, overriding view holder creation to
                    // shrink both texts to 13, which TextView reads as scaled pixels.
                    val adapter = object : MoreInfoAdapter() {
                        override fun onCreateViewHolder(
                            parent: ViewGroup,
                            viewType: Int
                        ): MoreInfoViewHolder {
                            val holder = super.onCreateViewHolder(parent, viewType)
                            holder.binding.titleText.textSize = 13f
                            holder.binding.secondaryText.textSize = 13f
                            return holder
                        }
                    }
                    item.recyclerView.adapter = adapter
                    adapter.submitList(
                        listOf(
                            MoreInfoItem("现居", child.presentCity),
                            MoreInfoItem("身高", child.height),
                            MoreInfoItem("学历", child.diplomaText),
                            MoreInfoItem("收入", child.income)
                        )
                    )
                }
            }

        }
    }

    private fun trackContactClick(all: Boolean) {
        if (all) {
            SensorsAnalytics.track("clickAllContact")
        }
    }
}
