/*
 * Shows a help page for calls that do not get through, with two highlighted options. Tapping the
 * chat line logs a "chatNowClick" event, then opens the chat with the user id from the navigation
 * arguments and the track source set to "callHelp". Tapping the butler line asks the view model to
 * add a butler and reports any exception it throws. The view binding exists only between
 * onCreateView and onDestroyView, so every view setup happens in onViewCreated.
 */
package com.dordenix.garvelor.ui.feed

import app.data.repository.SensorsAnalytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.res.NavActions
import com.dordenix.garvelor.R
import click.ClickHelper
import databinding.FragmentCallHelpBinding
import app.feed.AddButlerViewModel
import app.feed.CallHelpBaseFragment
import app.feed.CallHelpFragmentArgs
import app.error.ErrorReporter
import app.ext.navigateSafely as navigateTo
import app.text.SpanTextBuilder
import util.ContextColorHelper

class CallHelpFragment : CallHelpBaseFragment() {
    private val navArgs: CallHelpFragmentArgs by navArgs()
    private val viewModel by viewModels<AddButlerViewModel>()

    /**
     * This is null before the view is inflated and after the view is destroyed, so code outside
     * the view lifecycle must not assume it is set.
     */
    private var binding: FragmentCallHelpBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCallHelpBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding means the fragment does not keep the destroyed view hierarchy alive
        // while it sits on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            header.tvTitle.text = "电话打不通，怎么办"
            // The back arrow in the header pops this page through the navigation controller rather
            // than finishing the activity.
            ClickHelper.setDebouncedClickListener(header.ivBack) {
                findNavController().navigateUp()
            }
            // Each line is built as number text, a highlighted action word, and then an
            // explanation, using the same highlight colour resource.
            tvChat.text = SpanTextBuilder()
                .append("1.点击")
                .append("打招呼")
                .setForegroundColor(ContextColorHelper.getColor(this@CallHelpFragment, R.color.text_highlight))
                .append("，给对方家长留言，对方看到消息后直接回复您")
                .create()
            tvButler.text = SpanTextBuilder()
                .append("2.点击")
                .append("联系管家")
                .setForegroundColor(ContextColorHelper.getColor(this@CallHelpFragment, R.color.text_highlight))
                .append("，沟通具体情况，由管家后台核实后，将会给您补偿联系名额")
                .create()
            ClickHelper.setDebouncedClickListener(tvChat) {
                // The event marks where the tap came from: position "callHelp", chatPosition
                // "alert", and the operate page taken from the caller's track parameters.
                SensorsAnalytics.trackWithPairs(
                    "chatNowClick", "position" to "callHelp",
                    "chatPosition" to "alert", "operatePage" to navArgs.callTrackParam.chatOperatePage(),
                )
                // Open the chat with the track source set to this page
                findNavController().navigateTo(NavActions.factory.im(
                    navArgs.userId, navArgs.callTrackParam.copy(viewFrom = "callHelp")))
            }
            ClickHelper.setDebouncedClickListener(tvButler) {
                // Only exceptions thrown synchronously by addButler are caught here; they are
                // reported instead of crashing the click handler.
                try {
                    viewModel.addButler()
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
        }
    }
}
