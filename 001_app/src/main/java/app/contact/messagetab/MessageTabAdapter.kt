/*
 * Shows a paged list of message rows in a RecyclerView and gives each MessageUI subtype its own
 * view type and holder. getItemViewType picks a negative code for each subtype, onCreateViewHolder
 * builds the matching holder, and onBindViewHolder casts the item back to that subtype.
 * MessageDiffCallback matches rows and hands over the whole new item as the change payload, so the
 * payload overload can rebind from it. Clicks go to the one MessageListener that the holders
 * share.
 */
package app.contact.messagetab

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.viewholder.CountViewHolder
import app.viewholder.DividerViewHolder
import app.viewholder.HomeButtonViewHolder
import app.viewholder.SessionViewHolder
import app.widget.recycler.UnknownMessageViewHolder
import com.dordenix.garvelor.ui.contact.MessageTabViewModel
import com.bumptech.glide.RequestManager

class MessageTabAdapter(
 private val requestManager: RequestManager,
 private val listener: MessageListener,
) : PagingDataAdapter<MessageTabViewModel.MessageUI, ViewHolder>(MessageDiffCallback()) {

	companion object

	/**
	 * Returns null for positions at or past itemCount instead of calling getItem. getItem itself
	 * can still return null for a placeholder.
	 */
	fun getItemOrNull(position: Int): MessageTabViewModel.MessageUI? {
		if (position >= itemCount) return null
		return getItem(position)
	}

	override fun getItemViewType(position: Int): Int {
		// A null item, or any subtype not listed below, gets 0, which onCreateViewHolder maps to
		// UnknownMessageViewHolder.
		val item = getItemOrNull(position) ?: return 0
		if (item is MessageTabViewModel.MessageUI.MessagePageEnterUI) {
			return -1
		} else if (item is MessageTabViewModel.MessageUI.MessageIMUI) {
			return -2
		} else if (item is MessageTabViewModel.MessageUI.ChatDividerUI) {
			return -3
		} else if (item is MessageTabViewModel.MessageUI.EmptyItem) {
			return -4
		}
		return 0
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		val item = getItemOrNull(position)
		// The holder type decides the cast. HomeButtonViewHolder and the unknown holder get no
		// bind call.
		if (holder is CountViewHolder) {
			holder.bind((item as MessageTabViewModel.MessageUI.MessagePageEnterUI).message)
		} else if (holder is SessionViewHolder) {
			holder.bind(item as MessageTabViewModel.MessageUI.MessageIMUI)
		} else if (holder is DividerViewHolder) {
			holder.bind(item as MessageTabViewModel.MessageUI.ChatDividerUI)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		return when (viewType) {
			-1 -> CountViewHolder(parent, listener)
			-2 -> SessionViewHolder(parent, requestManager, listener)
			-3 -> DividerViewHolder(parent)
			-4 -> HomeButtonViewHolder(parent, listener)
			else -> UnknownMessageViewHolder(parent)
		}
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
		// Without a payload the item is bound in full
		val lastPayload = payloads.lastOrNull() ?: run {
			onBindViewHolder(holder, position)
			return
		}
		// Only the last payload is used, since each payload is a full new item. A payload of
		// another subtype leaves the holder as it is.
		if (holder is CountViewHolder) {
			val statistics = (lastPayload as? MessageTabViewModel.MessageUI.MessagePageEnterUI)?.message ?: return
			holder.bind(statistics)
		} else if (holder is SessionViewHolder) {
			val session = (lastPayload as? MessageTabViewModel.MessageUI.MessageIMUI) ?: return
			holder.bind(session)
		} else if (holder is DividerViewHolder) {
			val divider = (lastPayload as? MessageTabViewModel.MessageUI.ChatDividerUI) ?: return
			holder.bind(divider)
		}
	}

	interface MessageListener : CountViewHolder.CountListener, SessionViewHolder.SessionListener, HomeButtonViewHolder.ButtonListener

	class MessageDiffCallback : DiffUtil.ItemCallback<MessageTabViewModel.MessageUI>() {

		override fun areItemsTheSame(oldItem: MessageTabViewModel.MessageUI, newItem: MessageTabViewModel.MessageUI): Boolean {
			return if (oldItem is MessageTabViewModel.MessageUI.MessageIMUI && newItem is MessageTabViewModel.MessageUI.MessageIMUI) {
				// Session rows match by id, so a changed session is updated in place rather than
				// removed and inserted again.
				oldItem.id == newItem.id
			} else if (oldItem is MessageTabViewModel.MessageUI.ChatDividerUI && newItem is MessageTabViewModel.MessageUI.ChatDividerUI) {
				oldItem.isTopOrBottom == newItem.isTopOrBottom
			} else {
				// Other rows match by runtime class alone. For example, two EmptyItem values count
				// as the same row.
				oldItem::class.java == newItem::class.java
			}
		}

		override fun areContentsTheSame(oldItem: MessageTabViewModel.MessageUI, newItem: MessageTabViewModel.MessageUI): Boolean {
			return oldItem == newItem
		}

		override fun getChangePayload(oldItem: MessageTabViewModel.MessageUI, newItem: MessageTabViewModel.MessageUI): Any? {
			// Returning the new item makes it the payload that the three-argument onBindViewHolder
			// reads.
			return newItem
		}
	}
}
