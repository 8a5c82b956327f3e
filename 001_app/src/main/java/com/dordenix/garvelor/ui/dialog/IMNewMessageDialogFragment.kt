/*
 * Tells the user how many people recently messaged them and lists those sessions from the
 * navigation arguments. A ListAdapter shows the rows, keyed by toId, and each row loads its avatar
 * through this fragment's Glide manager. Tapping a row or the dialog root posts an IndexParam for
 * "contact" on the default EventBus, then closes the dialog. Only the root tap also sends an
 * analytics event. The cancel button sends its own analytics event and closes the dialog without
 * posting.
 */
package com.dordenix.garvelor.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.data.im.IMSession
import databinding.IMNewMessageDialogBinding
import databinding.IMSessionItemBinding
import dialogs.IMNewMessageArgs
import app.nav.params.IndexParam
import app.butler.NameHolder
import app.data.repository.SensorsAnalytics as AnalyticsTracker
import style.DialogStyle

class IMNewMessageDialogFragment : DialogFragment() {

    /**
     * The default binding inflates a fresh row against parent without attaching it, as
     * RecyclerView requires.
     */
    class SessionViewHolder(
        parent: ViewGroup,
        private val requestManager: RequestManager,
        val click: () -> Unit,
        private val binding: IMSessionItemBinding = IMSessionItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Every row shares one callback, so the outcome does not depend on which session was
            // tapped.
            binding.root.setOnClickListener { click() }
        }

        fun bind(item: IMSession) {
            requestManager.load(item.avatar).into(binding.avatar)
            binding.name.text = item.name
            binding.lastMsg.text = item.lastMsg
            // The tip shows only for sessions whose sessionType is 3.
            binding.tvTip.visibility = if (item.sessionType == 3) View.VISIBLE else View.GONE
        }
    }

    class SessionDiffCallback : DiffUtil.ItemCallback<IMSession>() {
        override fun areItemsTheSame(oldItem: IMSession, newItem: IMSession): Boolean {
            // Two sessions with equal toId count as the same row even if other fields differ.
            // areContentsTheSame then compares them with equals to decide whether the row is
            // rebound.
            return oldItem.toId == newItem.toId
        }

        override fun areContentsTheSame(oldItem: IMSession, newItem: IMSession): Boolean {
            return oldItem == newItem
        }
    }

    class MessageAdapter(val requestManager: RequestManager, val click: () -> Unit) :
        ListAdapter<IMSession, SessionViewHolder>(SessionDiffCallback()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionViewHolder {
            return SessionViewHolder(parent, requestManager, click)
        }

        override fun onBindViewHolder(holder: SessionViewHolder, position: Int) {
            val item = getItem(position)
            holder.bind(item)
        }
    }

    private var binding: IMNewMessageDialogBinding? = null


    private val navArgs by navArgs<IMNewMessageArgs>()


    init {
        setStyle(STYLE_NO_FRAME, DialogStyle.commonDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = IMNewMessageDialogBinding.inflate(inflater, container, false)
        this.binding = viewBinding
        // The session array from the navigation arguments is copied to a list, which feeds both
        // the count text and the adapter.
        val items = navArgs.sessions.toList()
        viewBinding.messageText.text = "最近有${items.size}个人给你发了消息\n快去看看吧"
        // Glide.with(this) ties avatar loads to this fragment's lifecycle.
        val adapter = MessageAdapter(Glide.with(this)) {
            EventBus.getDefault()
                .post(IndexParam(NameHolder("contact")))
            findNavController().navigateUp()
        }
        adapter.submitList(items)
        viewBinding.recyclerView.adapter = adapter
        // The whole root acts as the confirm target, so any tap that no child view consumes counts
        // as confirm.
        viewBinding.root.setOnClickListener(this::onConfirmClick)
        viewBinding.cancelButton.setOnClickListener(this::onCancelClick)
        return viewBinding.root
    }

    private fun onConfirmClick(view: View) {
        AnalyticsTracker.track("imAlert", "resultString" to "toView")
        EventBus.getDefault()
            .post(IndexParam(NameHolder("contact")))
        findNavController().navigateUp()
    }

    private fun onCancelClick(view: View) {
        AnalyticsTracker.track("imAlert", "resultString" to "cancel")
        findNavController().navigateUp()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
