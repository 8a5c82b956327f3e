/*
 * Builds one text row for each action type in args.actionArray, in array order, plus a cancel
 * button. A tap on feedback loads the child's report tags, pops this sheet and opens the feedback
 * dialog. A tap on share builds a WeChat mini request, sends it and then dismisses. Any other type
 * goes back to the caller as a fragment result holding the type and child id, followed by a
 * dismiss. A failure in either loading action goes to ErrorReporter and leaves the sheet open. The
 * companion holds the type constants, the preset action arrays and the readers for the result
 * bundle.
 */
package com.dordenix.garvelor.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.dialog2.CardMoreActionDialogFragmentArgs
import app.dialog2.CardMoreActionHiltBottomSheet
import app.dialog2.ComponentFactory2
import app.res.NavActions
import app.ui.FragmentResultHelper
import app.error.ErrorReporter
import com.dordenix.garvelor.databinding.DialogCardMoreActionBinding
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The "more" sheet of a child card: one row per action the caller passes in actionArray. Report
 * opens the feedback dialog with the child's tags, share sends the child's card to WeChat, and
 * every other action (delete, ...) goes back to the caller under requestKey.
 */
class CardMoreActionDialogFragment : CardMoreActionHiltBottomSheet() {

    /**
     * Read by the viewModels factory lambda, so it must be injected before viewModel is first
     * used.
     */
    @Inject
    lateinit var cardMoreActionViewModelFactory: ComponentFactory2

    /**
     * Parsed once, on first use; requireArguments throws if the sheet was opened without
     * arguments.
     */
    private val args by lazy { CardMoreActionDialogFragmentArgs.fromBundle(requireArguments()) }

    private val viewModel: CardMoreActionViewModel by viewModels {
        // The view model is built for args.childId, the same id the result bundle carries.
        CardMoreActionViewModel.provideFactory(cardMoreActionViewModelFactory, args.childId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogCardMoreActionBinding.inflate(inflater, container, false)
        // An empty actionArray leaves only the cancel button, and a repeated type gives a repeated
        // row.
        args.actionArray.forEach { type ->
            val row = inflater.inflate(android.R.layout.simple_list_item_1, binding.actionList, false) as TextView
            row.text = labelOf(type)
            row.setOnClickListener { onAction(type) }
            binding.actionList.addView(row)
        }
        binding.cancelButton.setOnClickListener { dismiss() }
        return binding.root
    }

    private fun onAction(type: String) {
        when (type) {
            // Runs in the fragment's lifecycle scope, so the load is cancelled if the sheet is
            // destroyed before it returns.
            MORE_TYPE_FEEDBACK -> lifecycleScope.launch {
                try {
                    val tags = viewModel.loadFeedbackTags()
                    val navController = findNavController()
                    // Popped, not dismissed: a dismiss lands after the next navigate and would
                    // pop the feedback sheet opened above this one.
                    navController.popBackStack()
                    navController.navigate(NavActions.childFeedback(args.childId, tags))
                } catch (e: Exception) {
                    ErrorReporter.reportError(requireContext(), e)
                }
            }

            MORE_TYPE_SHARE_CARD -> lifecycleScope.launch {
                try {
                    // createWxMini completes before the send starts, and dismiss runs only if
                    // neither throws.
                    viewModel.sendWxRequest(viewModel.createWxMini())
                    dismiss()
                } catch (e: Exception) {
                    ErrorReporter.reportError(requireContext(), e)
                }
            }

            else -> {
                // With no requestKey in the args, the result goes under
                // "REQUEST_KEY_CARD_MORE_ACTION".
                val key = args.requestKey ?: requestKey
                with(FragmentResultHelper) {
                    // Callers read this bundle back with moreTypeOf and childIdOf.
                    sendFragmentResult(key, bundleOf(KEY_MORE_TYPE to type, KEY_CHILD_ID to args.childId))
                }
                dismiss()
            }
        }
    }

    /**
     * An unknown type is shown as its raw string.
     */
    private fun labelOf(type: String): String = when (type) {
        MORE_TYPE_FEEDBACK -> "举报"
        MORE_TYPE_SHARE_CARD -> "分享资料卡"
        MORE_TYPE_DELETE -> "删除"
        else -> type
    }

    companion object {
        const val MORE_TYPE_FEEDBACK = "MORE_TYPE_FEEDBACK"
        const val MORE_TYPE_SHARE_CARD = "MORE_TYPE_SHARE_CARD"
        const val MORE_TYPE_DELETE = "MORE_TYPE_DELETE"
        private const val KEY_MORE_TYPE = "moreType"
        private const val KEY_CHILD_ID = "childId"

        /** Result key when the caller passes none. */
        const val requestKey = "REQUEST_KEY_CARD_MORE_ACTION"

        /** Report and share: what a plain card offers. */
        @JvmField
        val DEFAULT_SOURCE = arrayOf(MORE_TYPE_FEEDBACK, MORE_TYPE_SHARE_CARD)

        /**
         * Offers report alone, without share.
         */
        @JvmField
        val REPORT = arrayOf(MORE_TYPE_FEEDBACK)

        fun defaultSource(): Array<String> = DEFAULT_SOURCE
        /**
         * defaultTypes and contactedActions return a new array on each call; defaultSource,
         * sourceOfMore and historySource all return the shared DEFAULT_SOURCE array, so a write
         * into it is seen by every caller.
         */
        fun defaultTypes(): Array<String> = arrayOf(MORE_TYPE_FEEDBACK, MORE_TYPE_SHARE_CARD, MORE_TYPE_DELETE)
        fun sourceOfMore(): Array<String> = DEFAULT_SOURCE
        fun historySource(): Array<String> = DEFAULT_SOURCE
        fun contactedActions(): Array<String> = arrayOf(MORE_TYPE_FEEDBACK, MORE_TYPE_SHARE_CARD, MORE_TYPE_DELETE)

        fun moreTypeOf(bundle: Bundle): String? = bundle.getString(KEY_MORE_TYPE)
        fun getMoreType(bundle: Bundle): String? = moreTypeOf(bundle)
        /**
         * Bundle.getLong gives 0 when the key is missing.
         */
        fun childIdOf(bundle: Bundle): Long = bundle.getLong(KEY_CHILD_ID)
        fun getChildId(bundle: Bundle): Long = childIdOf(bundle)
    }
}
