/*
 * Wires three click targets of a profile card to a listener and fills the card through
 * bindProfile. Clicks that arrive before the first bind do nothing because currentChild is still
 * null.
 */
package app.home.banner

import android.view.View
import app.binding.ProfileCardBinding
import app.child.Child
import com.bumptech.glide.util.ViewPreloadSizeProvider as Provider2
import com.bumptech.glide.RequestManager

class ChildItemHolder(
    itemView: View,
    private val provider: Provider2<String>,
    childEventListener: ValueCallback2,
    private val binding: ProfileCardBinding
) {
    init {
        itemView.setOnClickListener {
            currentChild?.let {
                childEventListener.onBindSelected(it)
            }
        }

        binding.avatar.setOnClickListener {
            currentChild?.let {
                childEventListener.onUnbindSelected(it)
            }
        }

        binding.vipImage.setOnClickListener {
            currentChild?.let {
                childEventListener.onUnbind(it)
            }
        }

    }

    /**
     * This is declared after init, but the click lambdas read it only when clicked, after
     * construction, so they always see the most recently bound child.
     */
    private var currentChild: Child? = null

    fun bind(glide: RequestManager, child: Child, hasUnlocked: Boolean) {
        currentChild = child
        binding.bindProfile(glide, child, hasUnlocked)
        provider.setView(binding.avatar)
    }
}
