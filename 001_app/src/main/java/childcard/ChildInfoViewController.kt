package childcard

import android.view.View
import androidx.viewbinding.ViewBinding
import app.binding.ConstraintContainerBinding
import app.child.Child
import app.home.banner.ChildCardHolder2
import app.home.banner.ValueCallback2
import com.bumptech.glide.RequestManager
import com.bumptech.glide.util.ViewPreloadSizeProvider

/** The child info part of a search result card, shown by the home card's info holder. */
class ChildInfoViewController(
    itemView: View,
    requestManager: RequestManager,
    provider: ViewPreloadSizeProvider<String>,
    listener: ValueCallback2,
    binding: ViewBinding,
) {
    private val holder = ChildCardHolder2(itemView, requestManager, provider, listener, ConstraintContainerBinding.bind(binding.root))

    fun bind(child: Child, unlocked: Boolean) = holder.setChild(child, unlocked)
}
