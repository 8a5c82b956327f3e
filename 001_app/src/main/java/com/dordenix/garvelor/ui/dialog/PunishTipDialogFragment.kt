/*
 * Shows a paged dialog of alert cards taken from navigation arguments, one card per ViewPager
 * page, with a count line above them. onCreateView builds an AlertAdapter whose view holders pass
 * button taps to an ActionListener defined inline. That listener either drops the tapped card from
 * the adapter's list or routes by the card's destination and leaves the dialog. Binding and
 * adapter live only between onCreateView and onDestroyView, so click handlers reach them through
 * nullable fields. Card HTML is converted to spans whose links open WebActivity.
 */
package com.dordenix.garvelor.ui.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayoutMediator
import com.dordenix.garvelor.data.sys.AlertSafe
import com.dordenix.garvelor.ui.WebActivity
import databinding.DialogPunishTipBinding
import databinding.ItemPunishTipBinding
import org.greenrobot.eventbus.EventBus
import main.StyleIds as AppTheme
import helper.PhoneUtils
import base.BaseDialogFragment
import q4.PunishTipArgs
import app.nav.params.NavigationParam
import app.ext.navigateSafely
import text.TextFormatter
import kotlin.math.max
import kotlin.math.min

class PunishTipDialogFragment : BaseDialogFragment() {

    /**
     * Resolved lazily by navArgs on first access, which happens inside onCreateView.
     */
    private val args: PunishTipArgs by navArgs()
    private var binding: DialogPunishTipBinding? = null
    private var adapter: AlertAdapter? = null

    init {
        setStyle(STYLE_NO_FRAME, AppTheme.dialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogPunishTipBinding.inflate(inflater, container, false)
        this.binding = binding

        // The alerts are copied into a list that seeds both the first count text and the adapter.
        val list = tipArgs().alerts.toList()
        val size = list.size
        this.setCountText(size)
        val adapter = AlertAdapter(object : ActionListener {
            override fun onAction(alertSafe: AlertSafe) {
                // A card with no destination is only acknowledged and removed. Example: with 3
                // cards, a tap leaves 2 and the count shows 2. With 2 cards, a tap leaves 1 and
                // hides the arrows and tabs. With 1 card, the dialog closes.
                if (alertSafe.routing?.destination.isNullOrEmpty()) {
                    this@PunishTipDialogFragment.adapter?.let {
                        if (it.currentList.size == 1) {
                            findNavController().navigateUp()
                        } else {
                            if (it.currentList.size == 2) {
                                binding.btnLeft.visibility = View.GONE
                                binding.btnRight.visibility = View.GONE
                                binding.tabLayout.visibility = View.GONE
                            }
                            // Filtering by id removes every card that shares the tapped card's id,
                            // not just the tapped position.
                            val newList = it.currentList.filter { item ->
                                item.id != alertSafe.id
                            }
                            setCountText(newList.size)
                            it.submitList(newList)
                        }
                    }
                } else {
                    // The phone route dials the payload content, then closes the dialog.
                    if (alertSafe.routing?.destination == "phone") {
                        val payload = alertSafe.routing?.toPayLoad()
                        PhoneUtils.call(requireContext(), payload?.content)
                        findNavController().navigateUp()

                    } else if (alertSafe.routing?.destination == "editInfo") {
                        // 跳转到个人资料
                        findNavController().navigateSafely(
                            PunishTipDialogFragmentDirections.actionToEditInfo(""),
                        )

                    } else if (alertSafe.routing?.destination == "setting") {
                        // Unlike the phone and mine routes, the editInfo and setting routes
                        // navigate onward without calling navigateUp first.
                        findNavController().navigateSafely(PunishTipDialogFragmentDirections.actionToSetting())

                    } else if (alertSafe.routing?.destination == "mine") {
                        // The tapped card's routing is posted on the default EventBus for any
                        // registered subscriber, and then the dialog closes.
                        EventBus.getDefault().post(NavigationParam(alertSafe.routing))
                        findNavController().navigateUp()
                    } else {
                        // Any destination not matched above just closes the dialog.
                        findNavController().navigateUp()
                    }

                }
            }

            // Dismissing one card closes the whole dialog, however many cards remain.
            override fun onDismiss(alertSafe: AlertSafe) {
                findNavController().navigateUp()
            }
        })
        binding.viewPager.adapter = adapter
        adapter.submitList(list)
        this.adapter = adapter

        binding.btnLeft.setOnClickListener {
            this@PunishTipDialogFragment.adapter?.let {
                binding.viewPager.apply {
                    // max keeps the page index from going below the first page.
                    setCurrentItem(max(0, currentItem - 1))
                }
            }
        }
        binding.btnRight.setOnClickListener {
            this@PunishTipDialogFragment.adapter?.let {
                binding.viewPager.apply {
                    setCurrentItem(min(it.itemCount, currentItem + 1))
                }
            }
        }

        // Arrows and the tab indicator appear only when there is more than one card. The tab
        // strategy leaves each tab unlabeled.
        if (list.size > 1) {
            binding.btnLeft.visibility = View.VISIBLE
            binding.btnRight.visibility = View.VISIBLE
            TabLayoutMediator(binding.tabLayout, binding.viewPager, TabLayoutMediator.TabConfigurationStrategy { tab, position ->

            }).attach()
        } else {
            binding.btnLeft.visibility = View.GONE
            binding.btnRight.visibility = View.GONE
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing these fields makes the listener's and setCountText's null-safe calls do nothing
        // once the view is gone.
        adapter = null
        binding = null
    }

    private fun tipArgs(): PunishTipArgs {
        return args
    }
    private fun setCountText(count: Int) {
        // Type 3 and type 4 pick one of two count messages, each filled with count. Any other type
        // gives null, which clears the text. If the binding is already null, nothing changes.
        val text = if (tipArgs().type == 3) "您目前有${count}条安全处罚" else if (tipArgs().type == 4) "您目前有${count}条反馈处理" else null
        val tipText = binding?.tipText
        tipText?.text = text
    }


    /**
     * Holds the current card list. submitList replaces it, and the dialog reads it back through
     * currentList.
     */
    class AlertAdapter(
        private val listener: ActionListener
    ) : ListAdapter<AlertSafe, AlertViewHolder>(DIFF) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertViewHolder {
            return AlertViewHolder(parent, listener)
        }

        override fun onBindViewHolder(holder: AlertViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        companion object {
            /**
             * Both checks use full equality, so a card whose fields change is diffed as a removal
             * plus an insertion rather than an update.
             */
            private val DIFF = object : DiffUtil.ItemCallback<AlertSafe>() {

                override fun areItemsTheSame(
                    oldItem: AlertSafe,
                    newItem: AlertSafe
                ): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(
                    oldItem: AlertSafe,
                    newItem: AlertSafe
                ): Boolean {
                    return oldItem == newItem
                }

            }

        }
    }

    interface ActionListener {
        fun onAction(alertSafe: AlertSafe)
        fun onDismiss(alertSafe: AlertSafe)
    }

    /**
     * Inflates its own item layout by default. The click listeners are set once in init and read
     * alertSafe when tapped, so a recycled holder reports the card it currently shows. Taps before
     * the first bind do nothing.
     */
    class AlertViewHolder(
        private val parent: ViewGroup,
        private val listener: ActionListener,
        private val binding: ItemPunishTipBinding = ItemPunishTipBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root) {

        init {

            binding.btnRight.setOnClickListener {
                alertSafe?.let { listener.onDismiss(it) }
            }
            binding.button.setOnClickListener {
                alertSafe?.let { listener.onAction(it) }
            }

        }

        var alertSafe: AlertSafe? = null
            set(value) {
                field = value
            }

        fun bind(alertSafe: AlertSafe) {
            binding.apply {
                this@AlertViewHolder.alertSafe = alertSafe

                title.text = alertSafe.title

                // On link click, the 《 and 》 brackets are stripped from the link text before it is
                // used as the web page title.
                content.text = buildLinkText(alertSafe.htmlText!!) { title, url ->
                    val cleanTitle = title.toString().replace("《", "", false).replace("》", "", false)
                    parent.context.startActivity(
                        WebActivity.createIntent(
                            parent.context,
                            url.toString(),
                            WebActivity.ExtraWebData.ExtraWebDataBuilder()
                                .setTitle(cleanTitle)
                                .build()
                        )
                    )
                }
                // LinkMovementMethod is required for the ClickableSpans in content to receive taps
                // at all.
                content.movementMethod = LinkMovementMethod.getInstance()

                button.text = alertSafe.buttonText

            }
        }

        private fun buildLinkText(
            html: String,
            onLinkClick: (title: CharSequence, url: CharSequence) -> Unit
        ): CharSequence {
            val text = TextFormatter.html2SpanString(html)
            val builder = SpannableStringBuilder(text)
            // The search covers the whole converted text, so every URLSpan produced by the HTML
            // conversion is replaced.
            val urlSpans = builder.getSpans(0, text.length, URLSpan::class.java)
            for (span in urlSpans) {
                replaceUrlSpan(builder, span, onLinkClick)
            }
            return builder
        }

        // Swaps a URLSpan for a clickable span that hands the link text and URL to the callback
        private fun replaceUrlSpan(
            builder: SpannableStringBuilder,
            span: URLSpan,
            onLinkClick: (title: CharSequence, url: CharSequence) -> Unit
        ) {
            val start = builder.getSpanStart(span)
            val end = builder.getSpanEnd(span)
            val flags = builder.getSpanFlags(span)
            val updatedSpan = UrlClickSpan(
                onLinkClick,
                builder,
                start,
                end,
                span
            )
            // The original span is removed before the new one is set at the same range and flags,
            // so only UrlClickSpan handles the click.
            builder.removeSpan(span)
            builder.setSpan(updatedSpan, start, end, flags)
        }

        /**
         * Stores the link's start and end from creation time. onClick reads the builder at those
         * offsets, so later edits to the builder would shift the title it reports.
         */
        private class UrlClickSpan(
            private val linkAction: (title: CharSequence, url: CharSequence) -> Unit,
            private val builder: SpannableStringBuilder,
            private val start: Int,
            private val end: Int,
            private val span: URLSpan
        ) : ClickableSpan() {
            override fun onClick(widget: View) {
                linkAction(builder.subSequence(start, end), span.url)
            }

            override fun updateDrawState(ds: TextPaint) {
                // A fixed ARGB colour and an underline override the paint's default link styling.
                ds.color = -14261249
                ds.isUnderlineText = true
            }
        }
    }

}
